/*
 * Builds a frame holding one image view that shows a vector drawable tinted with a color resource,
 * sized 154 by 40 dp and inset 32 dp from the top and end edges.
 */
package com.beltelio.presentation.common

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.ImageView
import com.beltelio.presentation.common.extensions.dp
import com.beltelio.presentation.common.extensions.tintedVector
import com.beltelio.shared.R

class BeltelioLogoNameView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {

    init {
        val imageView = ImageView(context)
        addView(imageView)

        // The cast holds because addView without params gives the child FrameLayout.LayoutParams,
        // and assigning them back makes the new size and margins take effect.
        val layoutParams = imageView.layoutParams as FrameLayout.LayoutParams
        layoutParams.width = imageView.dp(154)
        layoutParams.height = imageView.dp(40)
        layoutParams.topMargin = imageView.dp(32)
        layoutParams.marginEnd = imageView.dp(32)
        imageView.layoutParams = layoutParams

        imageView.setImageDrawable(imageView.tintedVector(
                drawableId = R.drawable.ic_beltelio_logo,
                colorId = de.beltelio.app.beltelio.R.color.beige
        ))
    }
}
