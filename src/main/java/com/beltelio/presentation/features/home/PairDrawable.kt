/*
 * Carries two optional drawables through code typed as Drawable but cannot itself be drawn. Calls
 * for drawing, alpha, colour filter and opacity all throw the single exception created for each
 * instance.
 */
package com.beltelio.presentation.features.home

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.drawable.Drawable

class PairDrawable(
    val first: Drawable?,
    val second: Drawable?
) : Drawable() {

    private val exception = IllegalStateException("PairDrawable is only a container to keep a pair of drawables and is not for draw actual Drawables")
    override fun draw(canvas: Canvas) {
        throw exception
    }

    override fun setAlpha(alpha: Int) {
        throw exception
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        throw exception
    }

    override fun getOpacity(): Int {
        throw exception
    }

    /**
     * This is true only when both drawables are null.
     */
    fun isEmpty() = first == null && second == null
}
