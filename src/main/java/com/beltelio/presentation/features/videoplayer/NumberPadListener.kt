package com.beltelio.presentation.features.videoplayer

/**
 * Callback for numbers entered in the number pad.
 */
interface NumberPadListener {
    /**
     * Called only with a parsed value, never on back or empty input.
     */
    fun onInputComplete(number: Int)
}
