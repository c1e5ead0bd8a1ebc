/*
 * Shows the downloaded workout count as LiveData, which the offline notice can observe.
 */
package com.beltelio.presentation.features.today

import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.beltelio.common.usecases.workouts.GetDownloadedWorkoutCountUseCase
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.flowOn

class OfflineNoticeViewModel(
    dispatcher: CoroutineDispatcher,
    getDownloadedWorkoutCountUseCase: GetDownloadedWorkoutCountUseCase,
) : ViewModel() {
    /**
     * flowOn runs the use case's flow on the given dispatcher, while asLiveData collects it only
     * while observers are active.
     */
    val workoutCount = getDownloadedWorkoutCountUseCase().flowOn(dispatcher)
        .asLiveData(viewModelScope.coroutineContext)
}
