// Stand-in for MPAndroidChart (see data/Data.kt): description, legend and the marker view (the axes are in
// AxisBase.java).
@file:Suppress("PackageDirectoryMismatch")

package com.github.mikephil.charting.components

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import com.github.mikephil.charting.charts.Chart
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.utils.MPPointF

abstract class ComponentBase {
    var isEnabled: Boolean = true
    var textColor: Int = Color.BLACK
    /** In sp. */
    var textSize: Float = 10f
    var typeface: Typeface? = null
}

class Description : ComponentBase() {
    var text: String = "Description Label"
}

class Legend : ComponentBase()

/** A view drawn over the chart at the highlighted value; its content comes from a layout. */
open class MarkerView(context: Context, layoutResource: Int) : RelativeLayout(context) {
    var chartView: Chart<*>? = null

    init {
        LayoutInflater.from(context).inflate(layoutResource, this, true)
        layoutParams = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
    }

    open fun getOffset(): MPPointF = MPPointF(0f, 0f)

    /**
     * Returns getOffset() unchanged, so the marker can run past the chart's edges;
     * MPAndroidChart's version shifts the offset to keep the marker inside the chart.
     */
    open fun getOffsetForDrawingAtPoint(posX: Float, posY: Float): MPPointF = getOffset()

    open fun refreshContent(e: Entry?, highlight: Highlight?) {
        measure(
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )
        layout(0, 0, measuredWidth, measuredHeight)
    }

    open fun draw(canvas: Canvas, posX: Float, posY: Float) {
        val offset = getOffsetForDrawingAtPoint(posX, posY)
        val saveId = canvas.save()
        canvas.translate(posX + offset.x, posY + offset.y)
        draw(canvas)
        canvas.restoreToCount(saveId)
    }
}
