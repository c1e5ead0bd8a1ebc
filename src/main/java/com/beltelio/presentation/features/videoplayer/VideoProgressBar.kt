/*
 * Draws a horizontal progress bar as two rectangles: a background spanning the full measured width
 * and a foreground whose width grows with progress. Each layout change stores the size, creates
 * both paints and turns progressMax into a pixels-per-unit factor, which onDraw multiplies by
 * progress. Before the first layout with a non-zero width the paints are null and nothing is
 * drawn.
 */
package com.beltelio.presentation.features.videoplayer

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import com.beltelio.presentation.common.extensions.color
import com.beltelio.shared.R

class VideoProgressBar(context: Context, attrs: AttributeSet) : View(context, attrs) {

    private var internalWidth = 0
    private var internalHeight = 0
    /**
     * Pixels per progress unit. It stays 0 until both a width and a non-zero progressMax are
     * known, so until then the foreground is drawn with zero width.
     */
    private var progressFactor = 0f
    private var initialized = false

    var progressMax = 0F
        set(value) {
            field = value
            // A new maximum rescales the factor and also resets progress to 0.
            createProgressFactor()
        }

    var progress = 0F
        set(value) {
            field = value
            invalidate()
        }

    private var progressBackgroundPaint: Paint? = null
    private var progressPaint: Paint? = null

    init {
        // This runs on every layout change, so a resize recomputes the width and recreates the
        // paints.
        addOnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
            val width = width

            // Layouts without a width are skipped so that the factor is never computed from zero.
            if (width <= 0) {
                return@addOnLayoutChangeListener
            }

            internalWidth = width
            internalHeight = height

            init()

            initialized = true

            createProgressFactor()
        }
    }

    private fun createProgressFactor() {
        if (internalWidth == 0 || progressMax == 0F) {
            return
        }

        // Example: a width of 300 px and a progressMax of 60 give 5 px per unit, so a progress of
        // 12 fills 60 px.
        progressFactor = internalWidth / progressMax
        progress = 0F

        invalidate()
    }

    private fun init() {
        progressPaint = Paint().apply {
            style = Paint.Style.FILL
        }
        progressPaint?.isAntiAlias = true
        progressPaint?.strokeWidth = height.toFloat()
        progressPaint?.color = color(R.color.progress_bar)
        progressBackgroundPaint = Paint().apply {
            style = Paint.Style.FILL
        }
        progressBackgroundPaint?.isAntiAlias = true
        progressBackgroundPaint?.strokeWidth = height.toFloat()
        progressBackgroundPaint?.color = color(R.color.background_progress_bar)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        progressBackgroundPaint?.let {
            canvas.drawRect(0F, 0F, internalWidth.toFloat(), internalHeight.toFloat(), it)
        }

        progressPaint?.let {
            canvas.drawRect(0F, 0F, progress * progressFactor, internalHeight.toFloat(), it)
        }
    }
}
