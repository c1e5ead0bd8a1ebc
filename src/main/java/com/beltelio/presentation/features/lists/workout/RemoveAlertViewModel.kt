/*
 * Holds one workout id and, when remove() is called, runs the removal use case for that id inside
 * viewModelScope on the given dispatcher (Main by default), so the coroutine is cancelled when the
 * ViewModel is cleared.
 */
package com.beltelio.presentation.features.lists.workout

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.beltelio.common.models.Workout
import com.beltelio.common.usecases.workouts.download.RemoveDownloadUseCase

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class RemoveAlertViewModel(
    private val dispatcher: CoroutineDispatcher = Dispatchers.Main,
    private val id: Long,
    private val removeUseCase: RemoveDownloadUseCase,
) : ViewModel() {

    fun remove() {
        viewModelScope.launch(dispatcher) { removeUseCase(Workout.Id(id)) }
    }
}
