// Stand-in for MPAndroidChart (see data/Data.kt): the phase animator that grows the drawn values.
@file:Suppress("PackageDirectoryMismatch")

package com.github.mikephil.charting.animation

import android.animation.ValueAnimator

class ChartAnimator(private val onUpdate: () -> Unit = {}) {
    var phaseX: Float = 1f
    var phaseY: Float = 1f

    fun animateY(durationMillis: Int) {
        ValueAnimator.ofFloat(0f, 1f).apply {
            duration = durationMillis.toLong()
            addUpdateListener {
                phaseY = it.animatedValue as Float
                onUpdate()
            }
        }.start()
    }
}
