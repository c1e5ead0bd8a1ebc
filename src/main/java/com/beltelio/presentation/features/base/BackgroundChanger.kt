/*
 * Single-method contract for components that can change the background on request.
 */
package com.beltelio.presentation.features.base

interface BackgroundChanger {
    fun changeBackground()
}
