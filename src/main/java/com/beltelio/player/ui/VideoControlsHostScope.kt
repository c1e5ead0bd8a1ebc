/*
 * Tracks whether a hiding overlay shows and runs the timer that hides it. Each reschedule shows
 * the overlay, cancels the pending timer and starts a new one. When the timer ends, the overlay
 * hides only while playing. The class delegates BoxScope, so overlay content can still use align.
 */
package com.beltelio.player.ui

import kotlinx.coroutines.Dispatchers
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.time.Duration
import kotlin.time.Duration.Companion.seconds

public class VideoControlsHostScope(
    parentScope: BoxScope,
    private val timeout: Duration = 3.seconds,
    defaultIsVisible: Boolean = true,
    private var isPlaying: Boolean,
    coroutineDispatcher: CoroutineDispatcher = Dispatchers.Default,
) : BoxScope by parentScope {
    /**
     * The single pending hide timer; it is cancelled before each relaunch, so at most one runs.
     */
    private var fadingJob: Job? = null
    private val coroutineScope = CoroutineScope(coroutineDispatcher)

    public var isVisible: Boolean by mutableStateOf(defaultIsVisible)
        private set

    init {
        // Even with defaultIsVisible false, the overlay shows at creation and a hide timer starts.
        this.rescheduleHiddenContentsVisibility()
    }

    public fun rescheduleHiddenContentsVisibility() {
        this.isVisible = true
        fadingJob?.cancel()
        fadingJob = coroutineScope.launch {
            // With the default 3 seconds this waits 3000 ms, and any tap restarts the wait.
            delay(timeout.inWholeMilliseconds)

            // Hide the overlay only while playing
            this@VideoControlsHostScope.isVisible = !isPlaying
        }
    }

    public fun updatePlaying(isPlaying: Boolean) {
        this.isPlaying = isPlaying
    }
}
