package com.beltelio.presentation.features.featured

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.StateFlow

abstract class WorkoutsHomeViewModel() : ViewModel() {
    /**
     * A StateFlow always holds a value, so collectors get a state immediately.
     */
    abstract val stateFlow: StateFlow<WorkoutsHomeScreenState>
    abstract fun favoriteWorkout(workoutId: Long)
    abstract fun reload()
    abstract fun addDownload(workoutId: Long)
    abstract fun removeDownload(workoutId: Long)
}
