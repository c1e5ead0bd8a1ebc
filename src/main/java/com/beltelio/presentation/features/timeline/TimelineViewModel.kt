package com.beltelio.presentation.features.timeline

import androidx.lifecycle.ViewModel
import com.beltelio.common.models.Workout
import kotlinx.coroutines.flow.StateFlow
import java.util.UUID

abstract class TimelineViewModel : ViewModel() {
    abstract val stateFlow: StateFlow<TimelineState>
    abstract fun favoriteWorkout(workoutId: Workout.Id)
    abstract fun addDownload(workoutId: Workout.Id)
    abstract fun removeDownload(workoutId: Workout.Id)
    /**
     * Suspends instead of launching internally, so the caller can await the replacement finishing.
     */
    abstract suspend fun replaceWorkout(scheduleId: UUID)
}
