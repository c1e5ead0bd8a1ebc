/*
 * Text block with a title, a description and a read-more control that expands or collapses it. The
 * init block captures two ConstraintSets, the closed one from the inflated layout and the open one
 * from a second layout resource, fills the texts from styled attributes and wires the read-more
 * click. Each click animates between the two sets, flips isDropDownOpen and swaps the arrow icon.
 */
package com.beltelio.presentation.common

import androidx.transition.TransitionManager
import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.beltelio.presentation.common.delegates.ViewBindingDelegate
import com.beltelio.presentation.common.resources.drawable.Draw
import com.beltelio.presentation.common.resources.drawable.DrawableDirection
import com.beltelio.shared.R
import de.beltelio.app.beltelio.databinding.ViewDropDownTextClosedBinding
import kotlin.jvm.JvmOverloads

class DropDownTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding: ViewDropDownTextClosedBinding by ViewBindingDelegate(
        ViewDropDownTextClosedBinding::class.java,
        true
    )
    private val constraintSetOpen = ConstraintSet()
    private val constraintSetClosed = ConstraintSet()
    private var isDropDownOpen = false

    init {
        // In the layout editor or without attributes the sets stay empty and no click handler is
        // set, so the view cannot expand.
        if (!isInEditMode && attrs != null) {
            // Cloning before anything changes captures the layout as inflated as the closed state.
            constraintSetClosed.clone(binding.layoutMain)
            constraintSetOpen.clone(context, de.beltelio.app.beltelio.R.layout.view_drop_down_text_open)

            val theme = context.theme
            val styleable = theme.obtainStyledAttributes(
                attrs,
                de.beltelio.app.beltelio.R.styleable.DropDownTextView,
                0,
                0
            )

            try {
                // Indexes 0 and 1 follow the attribute order in the styleable; -1 marks an
                // attribute that was not set.
                val textResDescription = styleable.getResourceId(0, -1)
                val textResTitle = styleable.getResourceId(1, -1)

                // description
                if (textResDescription != -1) {
                    binding.txtDescription.setText(textResDescription)
                }

                // expand
                binding.txtReadMore?.let { txtExpand ->
                    setExpandImage(binding)
                    txtExpand.setOnClickListener { expandOrCollapseDropDown() }
                }

                // title
                binding.txtTitle?.let { txtTitle ->
                    if (textResTitle != -1) {
                        txtTitle.setText(textResTitle)
                    }
                }
            } finally {
                // Recycling in finally releases the TypedArray even if setting a text throws.
                styleable.recycle()
            }
        }
    }

    private fun expandOrCollapseDropDown() {
        // This must run before applyTo so the constraint change is animated.
        TransitionManager.beginDelayedTransition(this)
        val constraintSet = if (isDropDownOpen) constraintSetClosed else constraintSetOpen
        constraintSet.applyTo(binding.layoutMain)
        // The flag flips after applying, so setExpandImage sees the new state: open shows the
        // collapse arrow, closed the expand arrow.
        isDropDownOpen = !isDropDownOpen
        setExpandImage(binding)
    }

    private fun setExpandImage(binding: ViewDropDownTextClosedBinding) {
        binding.txtReadMore?.let { view ->
            val resId = if (isDropDownOpen) {
                R.drawable.ic_expand_less
            } else {
                R.drawable.ic_expand_more
            }
            Draw.loadVector(resId).direction(DrawableDirection.END).into(view)
        }
    }
}
