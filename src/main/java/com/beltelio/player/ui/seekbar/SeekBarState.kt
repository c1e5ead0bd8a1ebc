/*
 * Holds seek bar progress and buffer as observable Compose state kept within 0..1, and lets a drag
 * take over progress so that outside progress updates are skipped while it lasts.
 */
package com.beltelio.player.ui.seekbar

import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue

class SeekBarState(
    initialProgress: Float = 0f,
    initialBuffer: Float = 0f,
) {
    var progress by mutableStateOf(initialProgress)
        private set

    var buffer by mutableStateOf(initialBuffer)
        private set

    var isDragged by mutableStateOf(false)

    fun updateProgress(progress: Float) {
        // A NaN value becomes 0 and any other value is clamped, so 1.3 stores 1 and -0.2 stores 0.
        this.progress = progress.takeIf { !it.isNaN() }?.coerceIn(0f, 1f) ?: 0f
    }

    fun updateProgressIfNotDragged(progress: Float) {
        if (isDragged) return
        updateProgress(progress)
    }

    /**
     * Deltas are dropped unless isDragged was set true first.
     */
    fun dragBy(delta: Float) {
        if (isDragged.not()) return
        updateProgress(progress + delta)
    }

    fun updateBuffer(buffer: Float) {
        this.buffer = buffer.takeIf { !it.isNaN() }?.coerceIn(0f, 1f) ?: 0f
    }
}
