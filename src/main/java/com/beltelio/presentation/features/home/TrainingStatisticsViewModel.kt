/*
 * Exposes training statistics to the UI as a StateFlow by turning each DataResult from
 * GetTrainingStatisticsUseCase into the matching TrainingStatisticsState.
 */
package com.beltelio.presentation.features.home

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.beltelio.common.state.DataResult
import com.beltelio.common.usecases.statistics.GetTrainingStatisticsUseCase

import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

class TrainingStatisticsViewModel(
    getTrainingStatisticsUseCase: GetTrainingStatisticsUseCase
) : ViewModel() {

    /**
     * SharingStarted.Lazily starts collecting the use case when the first subscriber arrives and
     * keeps collecting until viewModelScope is cleared; until the first emission, collectors see
     * Loading.
     */
    val state: StateFlow<TrainingStatisticsState> = getTrainingStatisticsUseCase()
        .map { result ->
            when (result) {
                is DataResult.Value -> TrainingStatisticsState.Result(result.value)
                is DataResult.Failure.Unauthorised -> TrainingStatisticsState.Unauthorised
                is DataResult.Failure.Error -> TrainingStatisticsState.Error
                is DataResult.Processing -> TrainingStatisticsState.Loading
            }
        }
        .stateIn(viewModelScope, SharingStarted.Lazily, TrainingStatisticsState.Loading)
}
