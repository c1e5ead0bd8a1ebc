/*
 * A checkbox row that adds a collapsible description under its title. It records the inflated
 * layout's constraints as the closed state and copies them into an open state where only the
 * description's height changes. Tapping the expand icon animates between the two states and swaps
 * the icon.
 */
package com.beltelio.presentation.features.nutrition.onboarding

import android.annotation.SuppressLint
import android.content.Context
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.beltelio.presentation.common.resources.drawable.Draw
import com.beltelio.presentation.entities.nutrition.NutritionOnboardingResources
import de.beltelio.app.beltelio.R
import androidx.transition.TransitionManager
import com.beltelio.shared.R as SharedR

@SuppressLint("ViewConstructor")
internal class DropDownCheckBox(
    context: Context,
    resources: NutritionOnboardingResources,
) : RadioCheckBox(
    context = context,
    titleResId = resources.titleResId,
    layoutResId = R.layout.view_drop_down_check_box,
) {

    private val layoutMain: ConstraintLayout by lazy { findViewById(SharedR.id.layoutMain) }
    private val txtDescription: TextView by lazy { findViewById(R.id.txtDescription) }
    private val imgExpand: ImageView by lazy { findViewById(R.id.imgExpand) }
    private val constraintSetClosed = ConstraintSet()
    private val constraintSetOpen = ConstraintSet()
    private var isDropDownOpen = false

    init {
        // Reads the inflated layout, so the closed state is whatever the layout XML defines.
        constraintSetClosed.clone(layoutMain)
        constraintSetOpen.clone(constraintSetClosed)
        // WRAP_CONTENT lets the open description take the full height of its text.
        constraintSetOpen.constrainHeight(R.id.txtDescription, ConstraintSet.WRAP_CONTENT)
        txtDescription.setText(resources.descriptionResId)
        imgExpand.setOnClickListener { expandOrCollapseDropDown() }
    }

    /* Expand and collapse drop down based on state. */
    private fun expandOrCollapseDropDown() {
        // Must run before applyTo so the constraint change is animated rather than applied
        // instantly.
        TransitionManager.beginDelayedTransition(this)
        // Picks the target from the state before the toggle, so a closed row (false) gets the open
        // set.
        val constraintSetApply = if (isDropDownOpen) constraintSetClosed else constraintSetOpen
        constraintSetApply.applyTo(layoutMain)
        isDropDownOpen = !isDropDownOpen
        setBottomDivider()
        // Reads the flipped flag, so an open row shows ic_expand_less.
        Draw.loadVector(
                if (isDropDownOpen) SharedR.drawable.ic_expand_less else SharedR.drawable.ic_expand_more
        ).into(imgExpand)
    }
}
