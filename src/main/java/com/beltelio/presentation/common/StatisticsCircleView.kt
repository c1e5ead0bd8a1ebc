/*
 * Draws a static ring gauge: a FrameLayout that paints a full base ring and a progress arc behind
 * a centred percentage TextView and a centred 24dp ImageView, which is used for the infinity icon.
 * setValue or setInfinity store the values and update the children. onDraw paints both arcs into
 * the rect computed in onSizeChanged, using color for the arc, the text and the icon.
 */
package com.beltelio.presentation.common

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import com.beltelio.presentation.common.extensions.color
import com.beltelio.presentation.common.extensions.dp
import com.beltelio.presentation.common.resources.drawable.Draw
import com.beltelio.shared.R

import androidx.core.content.res.ResourcesCompat

class StatisticsCircleView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {

    private val paint = Paint()
    private var circleRect = RectF()
    private val typeface = ResourcesCompat.getFont(context, R.font.guillon_demi)
    private val textView = TextView(context)
    private val imageView = ImageView(context)
    /**
     * The text and icon take this colour only when setValue or setInfinity run, while the arc
     * reads it on every draw.
     */
    var color = color(R.color.primary03)
    var baseCircleColor = color(R.color.black_10)

    var progress = 0
    var max = 0
    var textSizeSp = 14

    init {
        // ViewGroups skip onDraw by default, and without this call neither ring would be painted.
        setWillNotDraw(false)

        paint.isAntiAlias = true
        paint.style = Paint.Style.STROKE
        paint.strokeCap = Paint.Cap.ROUND
        paint.strokeWidth = dp(4).toFloat()

        addView(textView)
        addView(imageView)
        // addView gave each child default FrameLayout params, which are rewritten here to centre
        // the children.
        var layoutParams = textView.layoutParams as LayoutParams
        layoutParams.width = LayoutParams.WRAP_CONTENT
        layoutParams.height = LayoutParams.WRAP_CONTENT
        layoutParams.gravity = Gravity.CENTER
        textView.layoutParams = layoutParams
        layoutParams = imageView.layoutParams as LayoutParams
        layoutParams.width = dp(24)
        layoutParams.height = dp(24)
        layoutParams.gravity = Gravity.CENTER
        imageView.layoutParams = layoutParams
    }

    /**
     * This uses the same geometry as the animated gauge: the diameter is the height minus the
     * stroke, and the ring is centred horizontally.
     */
    private fun calculate() {
        val halfStroke = (paint.strokeWidth / 2).toInt()
        val availableSize = height.toFloat() - halfStroke * 2
        val left = (width - availableSize) / 2f
        val top = halfStroke.toFloat()
        circleRect = RectF(
            left,
            top,
            left + availableSize,
            top + availableSize
        )
    }

    public override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        paint.color = baseCircleColor
        canvas.drawArc(circleRect, -90f, 360f, false, paint)
        paint.color = color
        // The guard avoids dividing by zero, so with max of 0 or less only the base ring is drawn.
        if (max > 0) {
            canvas.drawArc(circleRect, -90f, progress.toFloat() / max * 360f, false, paint)
        }
    }

    public override fun onSizeChanged(w: Int, h: Int, oldW: Int, oldH: Int) {
        super.onSizeChanged(w, h, oldW, oldH)
        calculate()
        invalidate()
    }

    /**
     * Fills the ring and loads the icon tinted with the current colour. The text view keeps
     * whatever it showed before.
     */
    fun setInfinity() {
        progress = 100
        max = 100
        Draw.loadVector(R.drawable.ic_infinity).color(color).into(imageView)
        invalidate()
    }

    /**
     * circleRect is recomputed only on a size change, so a width set after layout keeps the old
     * inset. This call also does not invalidate.
     */
    fun setStrokeWidth(strokeWidth: Int) {
        paint.strokeWidth = strokeWidth.toFloat()
    }

    fun setValue(progress: Int, max: Int) {
        this.progress = progress
        this.max = max
        if (max > 0) {
            // The percentage uses integer division, so 3 of 8 gives 300/8 = 37. When max is 0 or
            // less, the values are stored but the text and the drawing are left unchanged.
            textView.text = context.getString(R.string.percent, 100 * progress / max)
            textView.typeface = typeface
            textView.textSize = textSizeSp.toFloat()
            textView.setTextColor(color)
            invalidate()
        }
    }
}
