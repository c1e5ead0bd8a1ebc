/*
 * Image view that either center-crops its drawable or, when the styled align attribute selects
 * TOP, scales it to the view width with a matrix anchored at the top-left corner. The init block
 * reads the align value and picks the scale type, and setFrame recomputes the matrix each time the
 * frame is set in TOP mode with a drawable present.
 */
package com.beltelio.presentation.common

import android.content.Context
import android.graphics.Matrix
import android.util.AttributeSet
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import de.beltelio.app.beltelio.R
import kotlin.jvm.JvmOverloads

@Deprecated("Use Glide and AlignCropTransformation")
class CropImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    private var imageAlign: Int = ImageAlign.CENTER.ordinal

    init {
        attrs?.let {
            val theme = context.theme
            theme.obtainStyledAttributes(
                it,
                R.styleable.CropImageView,
                0,
                0
            ).apply {
                // Index 0 is the first attribute of the styleable; a missing value falls back to
                // 0, the CENTER ordinal.
                imageAlign = getInteger(0, 0)
                recycle()
            }
        }
        setCropScaleType()
    }

    private fun setCropScaleType() {
        // Any value other than CENTER, TOP included, uses MATRIX so the matrix built in setFrame
        // takes effect.
        val scaleType =
            if (imageAlign == ImageAlign.CENTER.ordinal) ImageView.ScaleType.CENTER_CROP else ImageView.ScaleType.MATRIX
        setScaleType(scaleType)
    }

    public override fun setFrame(l: Int, t: Int, r: Int, b: Int): Boolean {
        return if (imageAlign == ImageAlign.TOP.ordinal) {
            val changed = super.setFrame(l, t, r, b)

            if (drawable != null) {
                val matrix: Matrix = imageMatrix
                // Example: a 1080 px wide view and a 540 px wide drawable give a factor of 2, so
                // the image fills the width and any extra height is cut at the bottom.
                val scaleFactor = width / drawable.intrinsicWidth.toFloat()
                matrix.setScale(scaleFactor, scaleFactor, 0f, 0f)
                imageMatrix = matrix
            }

            // The frame is set again after the matrix change, and the result is true if either
            // call reported a change.
            super.setFrame(l, t, r, b) || changed
        } else {
            super.setFrame(l, t, r, b)
        }
    }

    enum class ImageAlign {
        CENTER, TOP
    }
}
