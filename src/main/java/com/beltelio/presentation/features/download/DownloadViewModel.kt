/*
 * Declares what the download screen relies on: a StateFlow of DownloadScreenState and actions for
 * edit mode, selection and deletion. Subclasses supply the behavior.
 */
package com.beltelio.presentation.features.download

import androidx.lifecycle.ViewModel
import com.beltelio.common.models.Workout
import kotlinx.coroutines.flow.StateFlow

abstract class DownloadViewModel : ViewModel() {
    abstract val screenState: StateFlow<DownloadScreenState>

    abstract fun toggleEditMode()

    abstract fun selectAllOrNone()

    abstract fun toggleWorkout(workoutId: Workout.Id)

    abstract fun deleteSelectedWorkouts()
}
