/*
 * Keeps a text view's digits and visibility in step with a single count; the styling is set once
 * in init.
 */
package com.beltelio.presentation.common

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.view.isGone
import com.beltelio.presentation.common.extensions.color
import de.beltelio.app.beltelio.R

/**
 * A round counter badge; it is gone while the count is 0 or less.
 */
class BadgeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    var badgeCount: Int = 0
        set(value) {
            field = value
            text = value.toString()
            // A count of 0 or less still writes its text, e.g. "0", but hides the view.
            isGone = value <= 0
        }

    init {
        background = GradientDrawable().apply {
            shape = GradientDrawable.OVAL
            setColor(color(R.color.primary))
        }
        setTextColor(color(R.color.white))
        // Hidden until badgeCount is first set to a positive value.
        isGone = true
    }
}
