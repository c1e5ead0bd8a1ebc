/*
 * Builds one plan row by inflating the item layout into itself. It then hands the plan's progress
 * circle, name and description views to bindProgressUi, with the goal's colour and two fixed
 * colours.
 */
package com.beltelio.presentation.features.profile.plansettings

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import com.beltelio.common.models.Plan
import com.beltelio.presentation.common.StatisticsCircleView
import com.beltelio.presentation.common.extensions.bindProgressUi
import com.beltelio.presentation.common.extensions.color
import de.beltelio.app.beltelio.R

/**
 * The constructor takes a Plan, so this view cannot be inflated from XML and is only built in
 * code.
 */
@SuppressLint("ViewConstructor")
class ProfilePlanView(
    context: Context,
    plan: Plan
) : FrameLayout(context) {

    init {
        // Passing this as the root attaches the inflated views as children, so the findViewById
        // calls below can find them.
        LayoutInflater.from(context).inflate(R.layout.item_profile_plan, this)

        val progressCircle = findViewById<StatisticsCircleView>(R.id.progressCircle)
        val txtProgramName = findViewById<TextView>(R.id.txtProgramName)
        val txtDescription = findViewById<TextView>(R.id.txtDescription)

        plan.bindProgressUi(
            progressCircle,
            txtProgramName,
            txtDescription,
            plan.program.goal.color,
            color(R.color.gray_medium),
            color(R.color.black_10)
        )
    }
}
