/*
 * Loads the BMI for the UI: fetchBmi launches a collection of the use case's flow and writes each
 * mapped result into a state flow read through bmiFlow. A repeat call cancels the previous
 * collection first.
 */
package com.beltelio.presentation.features.profile.measurement.bmi

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.beltelio.common.extensions.catchNetworkErrors
import com.beltelio.common.extensions.mapToLoadStatusResult
import com.beltelio.common.models.Bmi
import com.beltelio.common.state.LoadStatus
import com.beltelio.domain.usecases.GetBmiUseCase
import com.beltelio.presentation.common.extensions.withIdlingResources
import com.beltelio.presentation.common.viewmodel.launchWithIdlingResource

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map

class BmiViewModel(
    private val dispatcher: CoroutineDispatcher,
    private val getBmiUseCase: GetBmiUseCase
) : ViewModel() {

    /**
     * Holds the running fetch so a later fetchBmi can cancel it before starting another.
     */
    private var bmiJob: Job? = null

    private val _bmiFlow = MutableStateFlow<LoadStatus<Bmi>>(LoadStatus.Loading)
    val bmiFlow: StateFlow<LoadStatus<Bmi>> = _bmiFlow.asStateFlow()

    fun fetchBmi() {
        bmiJob?.cancel()
        bmiJob = viewModelScope.launchWithIdlingResource {
            // Reset so that a refetch after a result shows Loading again.
            _bmiFlow.value = LoadStatus.Loading
            // flowOn moves only the operators above it onto the dispatcher; collect runs in the
            // view model scope's context.
            getBmiUseCase()
                // a missing BMI is treated as an error
                .map { requireNotNull(it) }
                .withIdlingResources()
                .mapToLoadStatusResult()
                .catchNetworkErrors()
                .flowOn(dispatcher)
                .collect { result ->
                    _bmiFlow.value = result
                }
        }
    }
}
