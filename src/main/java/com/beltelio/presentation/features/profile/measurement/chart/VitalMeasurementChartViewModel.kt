/*
 * Loads up to 180 days of measurement history for one chart card type and exposes it as LiveData.
 * loadChartData picks the matching history use case and takes the first status its flow emits. It
 * re-keys result data and writes it to chartDataFlow. Both public LiveData values are derived from
 * that single state flow, so they always reflect the same status.
 */
package com.beltelio.presentation.features.profile.measurement.chart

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
import com.beltelio.presentation.common.extensions.withIdlingResources
import com.beltelio.presentation.features.profile.measurement.VitalMeasurementCardType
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
    private val timeZone: TimeZone = TimeZone.currentSystemDefault(),
) : ViewModel() {
    private val chartDataFlow = MutableStateFlow<LoadStatus<Map<Int, VitalMeasurement>>>(LoadStatus.Loading)
    val chartLiveData: LiveData<LoadStatus<Map<Int, VitalMeasurement>>> =
        chartDataFlow.asLiveData(viewModelScope.coroutineContext)

    /**
     * True only for a result holding at least one entry; Loading and every other status hide the
     * chart.
     */
    val isChartVisibleLiveData: LiveData<Boolean> = chartDataFlow
        .map { it is LoadStatus.Result && !it.data.isEmpty() }
        .asLiveData(viewModelScope.coroutineContext)

    private fun historyUseCaseFactory(
        type: VitalMeasurementCardType,
    ) = when (type) {
        VitalMeasurementCardType.WEIGHT -> getWeightHistory
        VitalMeasurementCardType.WAIST -> getWaistHistory
        VitalMeasurementCardType.HIPS -> getHipHistory
        VitalMeasurementCardType.THIGHS -> getThighHistory
        // These types have no history use case, so error throws IllegalStateException inside the
        // launched coroutine; callers must pass only the four types above.
        VitalMeasurementCardType.HEIGHT,
        VitalMeasurementCardType.BMI -> error("UseCase not defined for $type")
    }

    fun loadChartData(cardType: VitalMeasurementCardType, showLoading: Boolean) {
        // Passing false keeps the current chart data shown while the refresh runs.
        if (showLoading) {
            chartDataFlow.value = LoadStatus.Loading
        }

        viewModelScope.launch {
            // Subtracting calendar days in timeZone, for example 180 days before now, then
            // converting to epoch milliseconds, gives the lower bound passed to the use case.
            val startTime = clock.now()
                .minus(TIME_RANGE_FETCH_CHART_DATA_DAYS, DateTimeUnit.DAY, timeZone)
                .toEpochMilliseconds()
            val status = historyUseCaseFactory(cardType).invoke(startTime)
                .withIdlingResources()
                .mapToLoadStatusResult()
                .catchNetworkErrors()
                .flowOn(dispatcher)
                .firstOrNull()
            if (status != null) {
                chartDataFlow.value = when (status) {
                    // Key each measurement by its day offset in the current time zone
                    is LoadStatus.Result -> LoadStatus.Result(
                        status.data.map {
                            // toMap keeps the last entry in list order when two measurements
                            // produce the same key, so only one measurement per key reaches the
                            // chart.
                            Instant.fromEpochMilliseconds(it.recordedTimeInMillis).getUnixDiff(timeZone) to it
                        }.toMap()
                    )
                    else -> status.copy()
                }
            }
        }
    }

    companion object {
        private const val TIME_RANGE_FETCH_CHART_DATA_DAYS = 180
    }
}
