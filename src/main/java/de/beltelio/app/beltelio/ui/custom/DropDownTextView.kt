/*
 * Builds a dropdown from a closed-state layout, fills the description and the optional title from
 * XML attributes, and lets a "read more" text view toggle the description. Opening applies
 * constraints cloned from a separate open-state layout file, and closing applies constraints
 * captured from the inflated closed layout, with an animated transition and a swapped arrow icon
 * each time. Title and read-more are nullable and checked before use. In edit mode or without
 * attrs, none of this setup runs and no toggle listener is attached.
 */
package de.beltelio.app.beltelio.ui.custom

import android.content.Context
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import android.support.transition.TransitionManager
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import butterknife.BindView
import butterknife.ButterKnife

import de.beltelio.app.beltelio.R
import de.beltelio.app.beltelio.util.resources.drawable.Draw
import de.beltelio.app.beltelio.util.resources.drawable.DrawableDirection

/**
 * Customized drop down view with title and description
 */
class DropDownTextView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle) {

    @BindView(R.id.layout_main)
    lateinit var layoutMain: ConstraintLayout
    /**
     * Nullable, unlike the lateinit fields, so every use below checks it first.
     */
    @JvmField
    @BindView(R.id.txt_title)
    var txtTitle: TextView? = null
    @BindView(R.id.txt_description)
    lateinit var txtDescription: TextView
    @JvmField
    @BindView(R.id.txt_read_more)
    var txtReadMore: TextView? = null

    private val constraintSetClosed = ConstraintSet()
    private val constraintSetOpen = ConstraintSet()
    private var isDropDownOpen = false

    init {
        val view: View = LayoutInflater.from(context).inflate(R.layout.view_drop_down_text_closed, this)
        // Inflating with a root returns that root, so this binds this view's own fields.
        ButterKnife.bind(view)

        // When built from code without attrs, both constraint sets stay empty and read-more gets
        // no listener, so the dropdown cannot toggle.
        if (!isInEditMode && attrs != null) {
            constraintSetClosed.clone(layoutMain)
            // ConstraintSet matches views by id, so the open layout file must use the same ids as
            // the closed one for applyTo to affect them.
            constraintSetOpen.clone(context, R.layout.view_drop_down_text_open)

            val array = this.context.theme.obtainStyledAttributes(attrs, R.styleable.DropDownTextView, 0, 0)
            try {
                // -1 marks an absent attribute; index 0 is the description and index 1 is the
                // title, in styleable order.
                val descriptionResId = array.getResourceId(0, -1)
                val titleResId = array.getResourceId(1, -1)

                if (descriptionResId != -1) {
                    txtDescription.setText(descriptionResId)
                }
                if (txtReadMore != null) {
                    // Called before any toggle, while the flag is still false, so read-more starts
                    // with the expand-more icon.
                    setExpandImage()
                    txtReadMore?.setOnClickListener { expandOrCollapseDropDown() }
                }
                if (txtTitle != null && titleResId != -1) {
                    txtTitle?.setText(titleResId)
                }
            } finally {
                array.recycle()
            }
        }
    }

    private fun expandOrCollapseDropDown() {
        TransitionManager.beginDelayedTransition(this)
        val constraintSetWanted = when {
            isDropDownOpen -> constraintSetClosed
            else -> constraintSetOpen
        }
        constraintSetWanted.applyTo(layoutMain)
        // Flipped after applying, so setExpandImage sees the new state and shows expand-less once
        // the dropdown is open.
        isDropDownOpen = !isDropDownOpen
        setExpandImage()
    }

    private fun setExpandImage() {
        val resId = if (isDropDownOpen) {
            R.drawable.ic_expand_less
        } else {
            R.drawable.ic_expand_more
        }
        // The arrow is placed on the right side of the read-more text.
        Draw.loadVector(resId).direction(DrawableDirection.RIGHT).into(txtReadMore)
    }
}
