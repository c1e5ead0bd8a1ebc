/*
 * Image view with two modes chosen from a layout attribute. Mode 0, the default, is plain
 * center-crop. Any other value scales the drawable so its width fills the view, anchored at the
 * top-left corner, and the part below the view is cut off.
 */
package de.beltelio.app.beltelio.components

import android.content.Context
import android.support.v7.widget.AppCompatImageView
import android.util.AttributeSet
import android.widget.ImageView

import de.beltelio.app.beltelio.R

class CropImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : AppCompatImageView(context, attrs, defStyleAttr)
{
    private var imageAlign = ALIGN_CENTER_CROP

    companion object
    {
        private const val ALIGN_CENTER_CROP = 0
    }

    init
    {
        attrs?.run {
            val typedArray = context.theme.obtainStyledAttributes(attrs, R.styleable.CropImageView, 0, 0)
            // Reads the first attribute of the CropImageView styleable. If it is missing, the
            // value is 0, which means center-crop.
            imageAlign = typedArray.getInteger(0, 0)
            typedArray.recycle()
        }

        // Runs after the attribute is read so the mode is known. ImageView applies imageMatrix
        // only with ScaleType.MATRIX.
        setCropScaleType()
    }


    private fun setCropScaleType()
    {
        this.scaleType = if (imageAlign == ALIGN_CENTER_CROP) ImageView.ScaleType.CENTER_CROP else ImageView.ScaleType.MATRIX
    }

    override fun setFrame(l: Int, t: Int, r: Int, b: Int): Boolean
    {
        return if (imageAlign == ALIGN_CENTER_CROP) {
            super.setFrame(l, t, r, b)
        }
        else {
            // The frame must be applied first because width is taken from it when the scale is
            // worked out.
            val changed = super.setFrame(l, t, r, b)
            if (drawable != null) {
                val matrix = imageMatrix
                // Example: the view is 1080 wide and the drawable 540, so the factor is 2.0 on
                // both axes. The height scales with it and overflows downward.
                val scaleFactor = width.toFloat() / drawable.intrinsicWidth
                matrix.setScale(scaleFactor, scaleFactor, 0f, 0f)
                imageMatrix = matrix
            }
            // Reports a change if either setFrame call changed the frame.
            super.setFrame(l, t, r, b) || changed
        }
    }
}
