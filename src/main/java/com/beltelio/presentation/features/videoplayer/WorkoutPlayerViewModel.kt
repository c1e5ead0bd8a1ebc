package com.beltelio.presentation.features.videoplayer

import androidx.lifecycle.ViewModel

import com.beltelio.common.models.videoplayer.Video

import kotlinx.coroutines.flow.StateFlow

import kotlin.time.Duration

abstract class WorkoutPlayerViewModel : ViewModel() {

    /**
     * As a StateFlow it always holds a current state, and a new collector gets the latest one
     * immediately.
     */
    abstract val screenState:StateFlow<WorkoutPlayerScreenState>

    /**
     * Report playback's progress to the ViewModel.
     */
    abstract fun onPositionChange(currentPositionInMs: Long, duration: Duration)

    /**
     * Hide the Spotify promotion dialog.
     */
    abstract fun hideSpotifyPromotion()

    /**
     * Submit the result of a [Video.Benchmark]
     */
    abstract fun submitBenchmark(benchmark: Video.Benchmark, score: Int)
}
