/*
 * A compound view that inflates its layout into itself and shows one plan. It displays the title
 * on a rounded background tinted primaryText, with text in the plan's background colour, plus a
 * caption. It also shows two progress circles with captions for workouts and calories, filled by
 * TrainingStatsHelper. init collects the circles and captions in matching order, and showPlan
 * makes the view visible.
 */
package de.beltelio.app.beltelio.ui.programs

import android.content.Context
import android.support.constraint.ConstraintLayout
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import de.beltelio.app.beltelio.R
import de.beltelio.app.beltelio.components.plan.getStatsCaption
import de.beltelio.app.beltelio.ui.custom.ProgressCircleView
import de.beltelio.app.beltelio.util.helper.ColorHelper
import de.beltelio.app.beltelio.util.helper.TrainingStatsHelper
import de.beltelio.app.beltelio.util.resources.drawable.Draw

import beltelio.rest.dto.v1.plan.PlanV1Dto

class ProgramStatsView
/**
 * The generated overloads include the (Context, AttributeSet) constructor used when the view is
 * inflated from XML.
 */
@JvmOverloads
constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : ConstraintLayout(context, attrs, defStyleAttr) {

    private var circles: List<ProgressCircleView>
    private var captions: List<TextView>

    init {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // attachToRoot is true, so the children become children of this layout and the
        // findViewById calls below can find them.
        inflater.inflate(R.layout.view_program_stats,
                this, true)

        // Order matters: index 0 is workouts and index 1 is calories, pairing each circle with the
        // caption at the same index.
        circles = listOf(
                findViewById(R.id.progressWorkouts),
                findViewById(R.id.progressCalories)
        )

        captions = listOf(
                findViewById(R.id.captionWorkouts),
                findViewById(R.id.captionCalories)
        )

    }

    fun showPlan(plan: PlanV1Dto) {

        visibility = View.VISIBLE
        val backgroundColor = plan.getMobileConfiguration().backgroundColor
        val color = ColorHelper.parseColor(backgroundColor)

        Draw.load(R.drawable.rounded_background)
                .colorRes(R.color.primaryText)
                .asBackground(findViewById(R.id.txtProgramTitle))


        findViewById<TextView>(R.id.txtProgramTitle).text = plan.title

        // The title text takes the plan's background colour, while its own background stays the
        // primaryText-tinted drawable set above.
        findViewById<TextView>(R.id.txtProgramTitle).setTextColor(color)

        findViewById<TextView>(R.id.txtProgramCaption).text = plan.getStatsCaption(context)

        // Circles and captions are passed as the two parallel lists built in init.
        TrainingStatsHelper(plan).updateViews(circles, captions)

    }


}
