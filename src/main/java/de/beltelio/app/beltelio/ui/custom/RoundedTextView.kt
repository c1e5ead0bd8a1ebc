/*
 * A text view that applies the RoundedTextView style through a wrapped context, uses the semibold
 * font, and paints a rounded background colored from an attribute.
 */
package de.beltelio.app.beltelio.ui.custom

import android.content.Context
import android.support.annotation.ColorRes
import android.support.v4.content.res.ResourcesCompat
import android.support.v7.widget.AppCompatTextView
import android.util.AttributeSet
import android.view.ContextThemeWrapper

import de.beltelio.app.beltelio.R
import de.beltelio.app.beltelio.util.resources.drawable.Draw

/**
 * Customized text view - rounded corners and colored
 */
class RoundedTextView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyle: Int = 0
) : AppCompatTextView(
        ContextThemeWrapper(context, R.style.RoundedTextView),
        attrs,
        defStyle
) {

    /**
     * Edit mode skips the font and the background, so the layout preview shows only the style.
     */
    init {
        if (!isInEditMode) {
            setTypeface(ResourcesCompat.getFont(this.context, R.font.opensans_semibold))

            val array = this.context.theme.obtainStyledAttributes(attrs, R.styleable.RoundedTextView, 0, 0)
            try {
                val colorResId = array.getResourceId(0, -1)
                setRoundedColor(colorResId)
            } finally {
                array.recycle()
            }
        }
    }

    /**
     * Each call reloads rounded_background, colors it with the given color resource and sets it as
     * this view's background, so the color can be changed after construction.
     */
    fun setRoundedColor(@ColorRes colorResId: Int) {
        Draw.load(R.drawable.rounded_background)
                .colorRes(colorResId)
                .asBackground(this)
    }
}
