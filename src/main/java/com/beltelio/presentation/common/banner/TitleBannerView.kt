/*
 * Builds a flat card with rounded corners from a banner layout that holds a background image and
 * an action text, and fills both from XML attributes during construction. The public setters
 * replace those values later, either by drawable or text or by resource id.
 */
package com.beltelio.presentation.common.banner

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.appcompat.widget.AppCompatImageView
import androidx.cardview.widget.CardView
import com.google.android.material.textview.MaterialTextView
import com.beltelio.presentation.common.extensions.dp
import de.beltelio.app.beltelio.R

class TitleBannerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : CardView(context, attrs, defStyleAttr) {
    private val background: AppCompatImageView
    private val textView: MaterialTextView

    init {
        radius = dp(8).toFloat()
        elevation = 0f

        // Inflation must happen first, because the findViewById calls below look up children of
        // the inflated layout.
        inflate(context, R.layout.view_banner_title, this)

        background = findViewById(R.id.imgBackground)
        textView = findViewById(R.id.txtAction)

        val attributes = context.obtainStyledAttributes(
            attrs,
            R.styleable.TitleBannerView,
            defStyleAttr,
            0
        )
        // Indexes 0 and 1 are positions in the TitleBannerView styleable array. A missing
        // attribute gives null, which leaves the image or text empty. The TypedArray is recycled
        // only after both values are read.
        setBackgroundImage(attributes.getDrawable(0))
        setText(attributes.getString(1))
        attributes.recycle()
    }

    fun setBackgroundImage(image: Drawable?) {
        background.setImageDrawable(image)
    }

    fun setBackgroundImage(@DrawableRes image: Int) {
        background.setImageResource(image)
    }

    fun setText(text: String?) {
        textView.text = text
    }

    fun setText(@StringRes text: Int) {
        textView.setText(text)
    }
}
