/*
 * Progress-bar drawable that copies a given LayerDrawable and paints small rectangular markers
 * over it at annotation and benchmark positions. The constructor takes mutated copies of the
 * parent's layers along with their ids, gravity and bounds, so the copy looks and is found like
 * the original without sharing its drawable state. Positions live in two lists and are scaled
 * against max at draw time, so callers must set max and both colors before markers become visible.
 */
package com.beltelio.presentation.features.videoplayer

import android.annotation.SuppressLint
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable

class ChapterProgressDrawable @SuppressLint("RestrictedApi") constructor(
    parent: LayerDrawable,
    private val markerWidth: Float,
    private val markerHeight: Float
) : LayerDrawable(clone(parent)) {

    private val paint: Paint = Paint()
    /**
     * Positions use the same units as max; duplicates are kept and drawn again on the same spot.
     */
    private val annotations = ArrayList<Long>()
    private val benchmarks = ArrayList<Long>()

    private var showBenchmarks = true
    private var showAnnotations = true

    var max: Int = 0
    var annotationColor: Int = 0
    var benchmarkColor: Int = 0

    init {
        val numberLayers = parent.numberOfLayers
        for (i in 0 until numberLayers) {
            // Copying ids lets lookups by layer id find the matching cloned layer, just as they
            // would on the parent.
            this.setId(i, parent.getId(i))
            this.setLayerGravity(i, parent.getLayerGravity(i))
        }
        this.bounds = parent.bounds
        paint.isAntiAlias = true
        paint.style = Paint.Style.FILL
    }

    private fun drawMarkers(canvas: Canvas, r: Rect, list: ArrayList<Long>) {
        list.forEach { marker ->
            val offset = (r.width() * (marker.toFloat() / max))
            canvas.drawRect(
                r.left + offset - markerWidth / 2,
                r.centerY() - markerHeight / 2,
                r.left + offset + markerWidth / 2,
                r.centerY() + markerHeight / 2, paint
            )
        }
    }

    /**
     * Adding or clearing markers does not request a redraw; changes show up on the next draw.
     */
    fun addAnnotation(position: Long) {
        annotations.add(position)
    }

    fun addBenchmark(position: Long) {
        benchmarks.add(position)
    }

    fun clearAnnotations() {
        annotations.clear()
    }

    fun clearBenchmarks() {
        benchmarks.clear()
    }

    override fun draw(canvas: Canvas) {
        super.draw(canvas)

        // Returning when max is 0 avoids dividing by zero in drawMarkers; the base layers have
        // already been drawn.
        if (max == 0) {
            return
        }

        val r = bounds

        if (showAnnotations) {
            paint.color = annotationColor
            drawMarkers(canvas, r, annotations)
        }

        // Benchmarks are painted after annotations, so at the same position they cover the
        // annotation marker.
        if (showBenchmarks) {
            paint.color = benchmarkColor
            drawMarkers(canvas, r, benchmarks)
        }
    }

    fun setShowAnnotations(show: Boolean) {
        showAnnotations = show
    }

    companion object {
        // Mutated copies of the parent's layers, keeping their bounds
        private fun clone(parent: LayerDrawable): Array<Drawable> {
            val clones = ArrayList<Drawable>()
            for (i in 0 until parent.numberOfLayers) {
                val drawable = parent.getDrawable(i).mutate()
                drawable.bounds = parent.getDrawable(i).bounds
                clones.add(drawable)
            }
            return clones.toTypedArray()
        }
    }
}
