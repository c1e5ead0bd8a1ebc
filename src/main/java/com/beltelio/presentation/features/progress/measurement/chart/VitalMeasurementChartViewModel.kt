/*
 * Loads about six months of vital measurement history for a chosen card type and publishes it as
 * chart data keyed by an Int derived from each record's time. loadChartData picks one of the
 * injected history use cases, runs its flow on the injected dispatcher and stores the first
 * emission in a single state flow. Both LiveData properties derive from that flow. The clock and
 * time zone are injectable and set the window start and the keys.
 */
package com.beltelio.presentation.features.progress.measurement.chart

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope

import com.beltelio.common.extensions.catchNetworkErrors
import com.beltelio.common.extensions.mapToLoadStatusResult
import com.beltelio.common.models.VitalMeasurement
import com.beltelio.common.state.LoadStatus
import com.beltelio.core.extensions.getUnixDiff
import com.beltelio.domain.usecases.vitalmeasurement.GetVitalMeasurementHistoryByTypeUseCase
import com.beltelio.presentation.features.progress.measurement.VitalMeasurementCardType

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.datetime.Clock
import kotlinx.datetime.DateTimeUnit
import kotlinx.datetime.Instant
import kotlinx.datetime.TimeZone
import kotlinx.datetime.minus

class VitalMeasurementChartViewModel(
    private val dispatcher: CoroutineDispatcher,
    private val getHipHistory: GetVitalMeasurementHistoryByTypeUseCase,
    private val getThighHistory: GetVitalMeasurementHistoryByTypeUseCase,
    private val getWaistHistory: GetVitalMeasurementHistoryByTypeUseCase,
    private val getWeightHistory: GetVitalMeasurementHistoryByTypeUseCase,
    private val clock: Clock = Clock.System,
    private val timeZone: TimeZone = TimeZone.currentSystemDefault()
) : ViewModel() {
    /**
     * Starts as Loading, so observers see a loading state before any load finishes.
     */
    private val chartDataFlow = MutableStateFlow<LoadStatus<Map<Int, VitalMeasurement>>>(LoadStatus.Loading)
    val chartLiveData: LiveData<LoadStatus<Map<Int, VitalMeasurement>>> =
        chartDataFlow.asLiveData(viewModelScope.coroutineContext)
    /**
     * True only for a Result with at least one entry; Loading, any other status and an empty map
     * all hide the chart.
     */
    val isChartVisibleLiveData: LiveData<Boolean> = chartDataFlow
        .map { it is LoadStatus.Result && it.data.isNotEmpty() }
        .asLiveData(viewModelScope.coroutineContext)

    private fun historyUseCaseFactory(
        type: VitalMeasurementCardType
    ): GetVitalMeasurementHistoryByTypeUseCase =
        when (type) {
            VitalMeasurementCardType.WEIGHT -> getWeightHistory
            VitalMeasurementCardType.WAIST -> getWaistHistory
            VitalMeasurementCardType.HIPS -> getHipHistory
            VitalMeasurementCardType.THIGHS -> getThighHistory
            // Passing HEIGHT to loadChartData throws IllegalStateException inside the launched
            // coroutine, after any Loading value has already been set.
            VitalMeasurementCardType.HEIGHT -> error("UseCase not defined for $type")
        }

    fun loadChartData(cardType: VitalMeasurementCardType, showLoading: Boolean) {
        // With showLoading false, the previous value stays visible while the new data loads.
        if (showLoading) chartDataFlow.value = LoadStatus.Loading

        viewModelScope.launch {
            // about 6 months of history
            val startTimeInMillis = clock
                .now()
                .minus(180, DateTimeUnit.DAY, timeZone)
                .toEpochMilliseconds()

            // Only the first emission is used; if the flow completes without emitting, result is
            // null and the check below leaves the state unchanged.
            val result = historyUseCaseFactory(cardType)(startTimeInMillis)
                .mapToLoadStatusResult()
                .catchNetworkErrors()
                .flowOn(dispatcher)
                .firstOrNull()

            if (result != null) {
                // Result entries are keyed by getUnixDiff of their recorded instant; toMap keeps
                // only the last measurement for a repeated key. Any other status is stored as a
                // copy.
                chartDataFlow.value = when (result) {
                    is LoadStatus.Result -> LoadStatus.Result(result.data.map { vitalMeasurement ->
                        Instant.fromEpochMilliseconds(vitalMeasurement.recordedTimeInMillis)
                            .getUnixDiff(timeZone) to vitalMeasurement
                    }.toMap())
                    else -> result.copy()
                }
            }
        }
    }
}
