/*
 * Builds a 32dp-high horizontal chip in code, holding a styled text view with the label and start
 * icon, followed by a badge that starts hidden. The init block applies the layout and a
 * white-tinted rounded background. It then reads ListChip XML attributes through the same setters
 * that callers use, adds both children and leaves only the chip clickable.
 */
package com.beltelio.presentation.common

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.view.isGone
import androidx.core.view.updatePaddingRelative
import com.beltelio.presentation.common.extensions.color
import com.beltelio.presentation.common.extensions.dp
import com.beltelio.presentation.common.extensions.drawable
import com.beltelio.presentation.common.extensions.setCompatTextAppearance
import com.beltelio.presentation.common.extensions.tint
import de.beltelio.app.beltelio.R

/**
 * A chip shaped view showing an icon, a text and a badge.
 */
class ListChip @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * The chip's own attrs and defStyleAttr are not passed on, so attributes set on the chip in
     * XML do not reach this child.
     */
    private val textView = AppCompatTextView(context).apply {
        setCompatTextAppearance(com.beltelio.shared.R.style.Beltelio_Headline6_Bold)
        compoundDrawablePadding = dp(8)
        setPaddingRelative(0, 0, dp(8), 0)
        setTextColor(color(R.color.gray_dark))
        gravity = Gravity.CENTER_VERTICAL
        isClickable = false
    }

    /**
     * This is a fixed 18dp square that is added after the text, so it sits at the end of the row.
     */
    private val badgeView = BadgeView(context, null, 0).apply {
        layoutParams = LayoutParams(dp(18), dp(18))
        gravity = Gravity.CENTER
        isGone = true
        isClickable = false
    }

    init {

        // Set layout parameters
        layoutParams = LayoutParams(
            LayoutParams.WRAP_CONTENT,
            dp(32)
        )
        gravity = Gravity.CENTER_VERTICAL
        orientation = HORIZONTAL
        background = context.drawable(R.drawable.rounded_background)?.tint(Color.WHITE)
        updatePaddingRelative(start = dp(8), end = dp(8))

        // Initialize from XML attributes
        val a = context.obtainStyledAttributes(
            attrs, R.styleable.ListChip, defStyleAttr,
            0
        )
        // These indices are positions within R.styleable.ListChip and must follow that styleable's
        // declared order; a missing icon or text passes null to the setters.
        setIcon(a.getDrawable(3))
        setText(a.getText(1))
        // This falls back to the gray_dark color already set on textView, which exists here
        // because property initializers run before init.
        textView.setTextColor(a.getColor(0, textView.textColors.defaultColor))
        setBadgeCount(a.getInt(2, 0))
        // The TypedArray must be recycled after reading and not used again.
        a.recycle()

        // Add children
        addView(textView)
        addView(badgeView)

        // Clicks are handled by the chip, not by its children
        isClickable = true
    }

    fun setBadgeCount(count: Int) {
        badgeView.badgeCount = count
    }

    /**
     * Only the start slot is used, null clears the icon, and the drawable is sized to its
     * intrinsic bounds.
     */
    fun setIcon(drawable: Drawable?) {
        textView.setCompoundDrawablesRelativeWithIntrinsicBounds(drawable, null, null, null)
    }

    fun setText(text: CharSequence?) {
        textView.text = text
    }

    fun setTextColor(color: Int) {
        textView.setTextColor(color)
    }

    /**
     * Takes a color resource id and resolves it through the color extension before applying it.
     */
    fun setTextColorRes(color: Int) {
        setTextColor(this.color(color))
    }

    fun setIcon(@DrawableRes drawable: Int) {
        // A resource id of 0 in the other slots means no drawable there.
        textView.setCompoundDrawablesRelativeWithIntrinsicBounds(drawable, 0, 0, 0)
    }

    fun setText(@StringRes text: Int) {
        textView.setText(text)
    }
}
