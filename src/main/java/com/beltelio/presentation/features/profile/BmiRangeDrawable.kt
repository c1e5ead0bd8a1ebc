package com.beltelio.presentation.features.profile

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.drawable.Drawable

class BmiRangeDrawable(color: Int, private val hasBorder: Boolean) : Drawable() {

    private val fillPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val strokePaint = Paint(Paint.ANTI_ALIAS_FLAG)

    init {
        fillPaint.run {
            this.color = color
            style = Paint.Style.FILL
        }
        strokePaint.run {
            this.color = Color.WHITE
            strokeWidth = 2f
            style = Paint.Style.STROKE
        }
    }

    /**
     * Radius is half the width minus 5, e.g. bounds 0..40 give radius 15. The border is the same
     * circle stroked in 2px white on top of the fill.
     */
    override fun draw(canvas: Canvas) {
        val rect = Rect(bounds)
        canvas.drawCircle(rect.exactCenterX(), rect.exactCenterY(), rect.width() / 2f - 5, fillPaint)
        if (hasBorder) {
            canvas.drawCircle(rect.exactCenterX(), rect.exactCenterY(), rect.width() / 2f - 5, strokePaint)
        }
    }

    /**
     * Alpha and filter go to both paints so fill and border fade together.
     */
    override fun setAlpha(alpha: Int) {
        fillPaint.alpha = alpha
        strokePaint.alpha = alpha
        invalidateSelf()
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        fillPaint.colorFilter = colorFilter
        strokePaint.colorFilter = colorFilter
        invalidateSelf()
    }

    /**
     * Reported as translucent because the corners around the circle are not painted.
     */
    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT
}
