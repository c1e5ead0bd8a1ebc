/*
 * Builds a frame holding one square image view, 50 by 50 dp, that shows a tinted vector drawable
 * inset 32 dp from the top and end edges, using the same layout steps as the wider logo-and-name
 * view.
 */
package com.beltelio.presentation.common

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.ImageView
import com.beltelio.presentation.common.extensions.dp
import com.beltelio.presentation.common.extensions.tintedVector
import com.beltelio.shared.R

class BeltelioLogoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {

    init {
        val imageView = ImageView(context)
        addView(imageView)

        // Params that addView creates by default are FrameLayout ones, so the cast holds, and
        // setting them back applies the changes.
        val layoutParams = imageView.layoutParams as FrameLayout.LayoutParams
        layoutParams.width = imageView.dp(50)
        layoutParams.height = imageView.dp(50)
        layoutParams.topMargin = imageView.dp(32)
        layoutParams.marginEnd = imageView.dp(32)
        imageView.layoutParams = layoutParams

        imageView.setImageDrawable(imageView.tintedVector(
                drawableId = R.drawable.ic_logo_outline_white,
                colorId = de.beltelio.app.beltelio.R.color.beige
        ))
    }
}
