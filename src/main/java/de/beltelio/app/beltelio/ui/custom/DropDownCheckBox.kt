/*
 * Turns a RadioCheckBox into a dropdown whose expand icon shows or hides a description, animating
 * a switch between two constraint sets. The parent's init inflates the layout and binds the
 * inherited and declared views before this init runs, so the bound fields can be used here. A
 * single flag decides which set to apply and which icon to show.
 */
package de.beltelio.app.beltelio.ui.custom

import android.content.Context
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import android.support.transition.TransitionManager
import android.widget.ImageView
import android.widget.TextView

import butterknife.BindView

import de.beltelio.app.beltelio.R
import de.beltelio.app.beltelio.ui.nutrition.NutritionProgramResources
import de.beltelio.app.beltelio.util.resources.drawable.Draw

/**
 * Customized drop down view with a checkbox, title and description
 */
class DropDownCheckBox @JvmOverloads constructor(
        context: Context,
        resources: NutritionProgramResources = NutritionProgramResources(0L)
) : RadioCheckBox(context, resources.titleResId, R.layout.view_drop_down_check_box) {

    @BindView(R.id.txt_description)
    lateinit var txtDescription: TextView
    @BindView(R.id.img_expand)
    lateinit var imgExpand: ImageView

    /**
     * The closed set is a snapshot of layoutMain as inflated, so in this state the description
     * keeps whatever height the layout file gives it.
     */
    private val constraintSetClosed = ConstraintSet()
    private val constraintSetOpen = ConstraintSet()
    private var isDropDownOpen = false

    init {
        constraintSetClosed.clone(layoutMain)
        // The open set copies the closed one and changes only the description's height to wrap
        // content, so that constraint is the only difference between the states.
        constraintSetOpen.clone(constraintSetClosed)
        constraintSetOpen.constrainHeight(R.id.txt_description, ConstraintLayout.LayoutParams.WRAP_CONTENT)

        txtDescription.setText(resources.descriptionResId)
        imgExpand.setOnClickListener { expandOrCollapseDropDown() }
    }

    private fun expandOrCollapseDropDown() {
        // The transition must begin before applyTo so that the constraint change is animated
        // instead of jumping.
        TransitionManager.beginDelayedTransition(this)
        val constraintSetWanted = when {
            isDropDownOpen -> constraintSetClosed
            else -> constraintSetOpen
        }
        constraintSetWanted.applyTo(layoutMain)
        // The flag is flipped after applying, so from here on it describes the state just shown;
        // after the first tap it is true and the collapse icon is chosen.
        isDropDownOpen = !isDropDownOpen
        // This re-shows the divider only if addBottomDivider was called, and never hides it.
        setBottomDivider()

        val configurator = Draw.loadVector(if (isDropDownOpen) {
            R.drawable.ic_expand_less
        } else {
            R.drawable.ic_expand_more
        })
        configurator.into(imgExpand)
    }
}
