package com.beltelio.presentation.features.timeline

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.StateFlow
import java.util.UUID

abstract class TimelineViewModel : ViewModel() {
    abstract val stateFlow: StateFlow<TimelineState>
    abstract fun favoriteWorkout(workoutId: Long)
    abstract fun addDownload(workoutId: Long)
    abstract fun removeDownload(workoutId: Long)
    /**
     * Suspends instead of launching internally, so the caller can await the replacement finishing.
     */
    abstract suspend fun replaceWorkout(scheduleId: UUID)
}
