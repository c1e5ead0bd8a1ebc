/*
 * Tracks whether a benchmark dialog or a benchmark button is shown, as observable Compose state;
 * showDialog and showButton each clear the other flag, so at most one is visible, and hide clears
 * both.
 */
package com.beltelio.player.ui.workout

import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue
import androidx.compose.runtime.mutableStateOf

/**
 * State holder for the workout benchmark.
 */
class BenchmarkState {
    var isDialogVisible by mutableStateOf(false)
        private set
    var isButtonVisible by mutableStateOf(false)
        private set

    fun showDialog() {
        isDialogVisible = true
        isButtonVisible = false
    }

    fun showButton() {
        isButtonVisible = true
        isDialogVisible = false
    }

    fun hide() {
        isDialogVisible = false
        isButtonVisible = false
    }
}
