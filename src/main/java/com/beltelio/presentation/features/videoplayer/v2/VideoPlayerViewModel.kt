/*
 * Abstract contract for the video player screen's view model: a caller starts with loadData using
 * a workout id and an optional user workout id, then follows results as VideoPlayerViewState
 * values on stateFlow.
 */
package com.beltelio.presentation.features.videoplayer.v2

import androidx.lifecycle.ViewModel
import com.beltelio.common.models.Workout
import kotlinx.coroutines.flow.StateFlow

abstract class VideoPlayerViewModel : ViewModel() {
    abstract val stateFlow: StateFlow<VideoPlayerViewState>
    abstract fun loadData(workoutId: Long, userWorkoutId: Long?)
    abstract fun saveBenchmarkResult(workoutBenchmark: Workout.Benchmark, number: Int)
    abstract fun markUserWorkoutAsStarted()
    abstract fun markUserWorkoutAsDone()
    abstract fun completeUserWorkout()
    abstract fun updateUserWorkoutAndExit()
}
