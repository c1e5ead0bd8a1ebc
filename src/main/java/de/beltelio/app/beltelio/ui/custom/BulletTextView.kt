/*
 * Finds every bullet character in the text the view holds when it is built, then gives it a color
 * taken from the view's styled attributes and the bold font.
 */
package de.beltelio.app.beltelio.ui.custom

import android.content.Context
import android.support.v4.content.ContextCompat
import android.support.v4.content.res.ResourcesCompat
import android.support.v7.widget.AppCompatTextView
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet

import com.beltelio.presentation.common.CustomTypefaceSpan
import de.beltelio.app.beltelio.R

/**
 * Colors bullets (•) and makes them bold
 */
class BulletTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0)
    : AppCompatTextView(context, attrs, defStyle) {

    /**
     * Only text present at construction is scanned, such as text set from XML, so text set later
     * through setText gets no bullet styling.
     */
    init {
        val array = this.context.theme.obtainStyledAttributes(attrs, R.styleable.BulletTextView, 0, 0)
        try {
            // Index 0 is the first attribute of the BulletTextView styleable, and darkText is used
            // when it is absent.
            val bulletColorResId = array.getResourceId(0, R.color.darkText)
            val typeface = ResourcesCompat.getFont(context, R.font.opensans_bold)
            var spannable = SpannableString(text)
            for ((i, item) in spannable.withIndex()) {
                if (item == '•') {
                    // Each span covers exactly one character, [i, i+1): in "• a" the bullet at
                    // index 0 gets spans 0..1, and the exclusive flags stop text inserted at
                    // either edge from taking on the style.
                    spannable.setSpan(ForegroundColorSpan(ContextCompat.getColor(context, bulletColorResId)),
                            i, i + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    spannable.setSpan(CustomTypefaceSpan(typeface), i, i + 1,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
            }
            setText(spannable)
        } finally {
            // Recycling in finally returns the TypedArray even if font or color loading throws.
            array.recycle()
        }
    }
}
