/*
 * Receives the scale values that AppBarScaleChangedListener computes from app bar scrolling.
 */
package com.beltelio.presentation.features.today

interface OnScaleChangedListener {
    fun onScaleChanged(scale: Float)
}
