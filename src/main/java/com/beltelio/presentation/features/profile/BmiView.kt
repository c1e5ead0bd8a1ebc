/*
 * Draws BMI ranges as equal arcs around a circle, with the current range stroked thicker and the
 * value centred in that range's colour. calculate() derives the circle and text position from the
 * view size and data. It runs on size changes and in setData, while onDraw only reads those
 * results.
 */
package com.beltelio.presentation.features.profile

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.text.TextPaint
import android.util.AttributeSet
import android.view.View
import androidx.core.content.res.ResourcesCompat
import com.beltelio.common.models.Bmi
import com.beltelio.common.models.currentRange
import com.beltelio.presentation.app.App
import com.beltelio.presentation.common.extensions.getColor
import com.beltelio.shared.R

class BmiView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private var bmi: Bmi? = null
    private var paint = Paint()
    private var textPaint = TextPaint()
    private val textBounds = Rect()
    private var valueText: String = ""
    private var circleRect: RectF = RectF()
    private var thinStroke: Float = DEFAULT_THIN_STROKE
    private var thickStroke: Float = DEFAULT_THICK_STROKE

    companion object {
        private const val DEFAULT_THIN_STROKE = 10F
        private const val DEFAULT_THICK_STROKE = 30F
    }

    /**
     * Insets by half the thick stroke so arcs stay inside the view. For example, height 200, width
     * 300 and thickStroke 30 give arcStroke 15, arcSize 170, left 65, and a circle rect of 65,15
     * to 235,185.
     */
    private fun calculate() {
        val arcStroke = (thickStroke / 2).toInt()
        val arcSize = height - arcStroke * 2
        val left = (width - arcSize) / 2f
        circleRect = RectF(left, arcStroke.toFloat(), left + arcSize, (arcSize + arcStroke).toFloat())

        bmi?.let {
            val format = "%.1f"
            valueText = String.format(App.systemLocale, format, it.value)
            textPaint.getTextBounds(valueText, 0, valueText.length, textBounds)
            // After this shift, left and top hold the drawing origin and baseline, not the ink
            // box. For example, ink bottom = top + original bottom = height/2 + ink height/2,
            // which centres the glyphs vertically.
            textBounds.offsetTo(
                (width / 2f - textBounds.width() / 2f - textBounds.left).toInt(),
                (height / 2f + textBounds.height() / 2f - textBounds.bottom).toInt()
            )
            val range = it.currentRange()
            textPaint.color = range.type.getColor(context)
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        bmi?.let { bmi ->
            val currentRange = bmi.currentRange()
            // Integer division, so ranges must not be empty. Three ranges give 120° each, starting
            // at 270° (the top) and running clockwise. Seven give 51° each, which leaves 3°
            // undrawn.
            val arcSize = 360 / bmi.ranges.size
            for (index in bmi.ranges.indices) {
                val range = bmi.ranges[index]
                // Compares types, not range objects, so every range sharing the current type is
                // drawn thick.
                val bold = range.type == currentRange.type
                paint.strokeWidth = if (bold) thickStroke else thinStroke
                paint.color = range.type.getColor(context)
                canvas.drawArc(circleRect, (270 + index * arcSize).toFloat(), arcSize.toFloat(), false, paint)
            }
        }
        // This runs even without data, drawing the empty valueText.
        canvas.drawText(valueText, textBounds.left.toFloat(), textBounds.top.toFloat(), textPaint)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        calculate()
    }

    fun setData(bmi: Bmi) {
        this.bmi = bmi
        calculate()
        invalidate()
    }

    init {
        paint.isAntiAlias = true
        paint.style = Paint.Style.STROKE

        textPaint.isAntiAlias = true

        attrs?.let {
            val a = context.theme.obtainStyledAttributes(it, R.styleable.BmiView, 0, 0)
            // Each array holds one attribute, so index 0 is used. The text size falls back to
            // 40px.
            val typedArray: TypedArray = context.obtainStyledAttributes(attrs, intArrayOf(android.R.attr.textSize))
            val textTypedArray : TypedArray = context.obtainStyledAttributes(it, intArrayOf(android.R.attr.fontFamily))
            try {
                val textFont = textTypedArray.getResourceId(0, -1)
                if (textFont != -1) {
                    textPaint.typeface = ResourcesCompat.getFont(context, textFont)
                }
                textPaint.textSize = typedArray.getDimension(0, 40f)
                // Widths are read as plain floats, not dimensions, so they are raw pixels.
                thinStroke = a.getFloat(R.styleable.BmiView_thinLineWidth, DEFAULT_THIN_STROKE)
                thickStroke = a.getFloat(R.styleable.BmiView_thickLineWidth, DEFAULT_THICK_STROKE)
            } finally {
                a.recycle()
                typedArray.recycle()
                textTypedArray.recycle()
            }
        }

        // Sample data for the layout preview. Here setData runs before layout with zero size, and
        // onSizeChanged recomputes the geometry afterwards.
        if (isInEditMode) {
            val bmi = Bmi(
                23.2f,
                "Bmi",
                "The desk",
                listOf(
                    Bmi.Range(0, 20, Bmi.Range.Type.UNDER_WEIGHT, "Under Weight"),
                    Bmi.Range(21, 26, Bmi.Range.Type.NORMAL, "Normal"),
                    Bmi.Range(27, 0, Bmi.Range.Type.OVER_WEIGHT, "Over Weight")
                )
            )
            setData(bmi)
        }
    }
}
