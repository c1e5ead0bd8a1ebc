/*
 * Removes a downloaded workout in the background when asked by its numeric id.
 */
package com.beltelio.presentation.features.today

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.beltelio.common.models.Workout
import com.beltelio.common.usecases.workouts.download.RemoveDownloadUseCase
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class DownloadedWorkoutsWidgetViewModel(
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO,
    private val removeDownloadedWorkoutUseCase: RemoveDownloadUseCase,
) : ViewModel() {
    fun removeDownload(workoutId: Long) {
        // viewModelScope cancels the work when the ViewModel is cleared, and it runs on IO unless
        // another dispatcher is passed; the caller gets no result or error back.
        viewModelScope.launch(dispatcher) {
            removeDownloadedWorkoutUseCase(Workout.Id(workoutId))
        }
    }
}
