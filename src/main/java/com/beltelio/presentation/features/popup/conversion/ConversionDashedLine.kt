/*
 * Draws a vertical dashed line down the middle of the view, with dashes 4 dp long and 2 dp gaps.
 * The line stays invisible until setColor supplies a color, except in the layout editor, where a
 * fixed preview color is used.
 */
package com.beltelio.presentation.features.popup.conversion

import android.content.Context
import android.graphics.Canvas
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import com.beltelio.presentation.common.extensions.dp

class ConversionDashedLine @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
) : View(
    context,
    attrs,
    defStyle
) {
    private val paint: Paint = Paint()

    init {
        setLayerType(LAYER_TYPE_SOFTWARE, null)
        paint.color = if (isInEditMode) {
            0xffff0000.toInt()
        } else {
            0 // Won't be rendered
        }
        paint.style = Paint.Style.STROKE
        paint.pathEffect = DashPathEffect(
            floatArrayOf(context.dp(4).toFloat(), context.dp(2).toFloat()),
            0f
        )
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // The stroke is as thick as the view is wide, so the dashes fill the view edge to edge;
        // this is read on each draw, so width changes are picked up.
        paint.strokeWidth = width.toFloat()
        canvas.drawLine(width / 2f, 0f, width / 2f, height.toFloat(), paint)
    }

    fun setColor(color: Int) {
        paint.color = color
        // Forces a redraw so the new color shows without waiting for a layout pass.
        invalidate()
    }
}
