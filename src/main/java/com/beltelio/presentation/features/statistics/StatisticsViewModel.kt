/*
 * Supplies the statistics screen with data for a selectable time interval. The interval lives in a
 * StateFlow. Each change re-subscribes to GetStatisticsUseCase, and each result is trimmed to six
 * top workouts before it is exposed as LiveData. A second LiveData maps the same results to a
 * LoadStatus for the view flipper. retry asks FetchStatisticsUseCase to load the interval
 * currently selected.
 */
package com.beltelio.presentation.features.statistics

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import com.beltelio.common.extensions.getTrimmedTopWorkoutList
import com.beltelio.common.extensions.toLoadStatusError
import com.beltelio.common.models.Statistics
import com.beltelio.common.models.StatisticsTimeInterval
import com.beltelio.common.state.DataResult
import com.beltelio.common.state.LoadStatus
import com.beltelio.common.usecases.statistics.FetchStatisticsUseCase
import com.beltelio.common.usecases.statistics.GetStatisticsUseCase
import beltelio.rest.dto.error.ErrorDto
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

class StatisticsViewModel(
    getStatisticsUseCase: GetStatisticsUseCase,
    private val fetchStatisticsUseCase: FetchStatisticsUseCase,
) : ViewModel() {

    val timeIntervals: List<StatisticsTimeInterval> = listOf(
        StatisticsTimeInterval.WEEK,
        StatisticsTimeInterval.MONTH,
        StatisticsTimeInterval.YEAR,
    )
    /**
     * Reads the StateFlow directly. Before any call to setTimeInterval it is WEEK, the first entry
     * of timeIntervals.
     */
    val timeInterval: StatisticsTimeInterval
        get() = currentTimeInterval.value

    private val currentTimeInterval = MutableStateFlow(timeIntervals.first())

    /**
     * flatMapLatest cancels the previous interval's flow when a new interval is set, so results
     * for an old interval stop arriving. Both Success and Offline carry a Statistics value, and
     * both get topWorkouts cut to six. Processing and failures pass through unchanged.
     */
    val statisticsLiveData: LiveData<DataResult<Statistics>> = currentTimeInterval
        .flatMapLatest { timeInterval -> getStatisticsUseCase(timeInterval) }
        .map { result ->
            when (result) {
                is DataResult.Value.Success -> DataResult.Value.Success(
                    result.value.copy(topWorkouts = result.value.getTrimmedTopWorkoutList(6))
                )
                is DataResult.Value.Offline -> DataResult.Value.Offline(
                    result.value.copy(topWorkouts = result.value.getTrimmedTopWorkoutList(6))
                )
                else -> result
            }
        }
        .asLiveData(viewModelScope.coroutineContext)

    /**
     * Processing counts as a Result, so the flipper keeps showing content while loading. Offline
     * becomes an Error with an empty ErrorDto even though offline data exists.
     */
    val viewFlipperLoadStatus: LiveData<LoadStatus<Unit>> = statisticsLiveData
        .map { result ->
            when (result) {
                is DataResult.Processing,
                is DataResult.Value.Success -> LoadStatus.Result(Unit)
                is DataResult.Value.Offline -> LoadStatus.Error(ErrorDto.builder().build())
                is DataResult.Failure.Unauthorised -> LoadStatus.Unauthorised
                is DataResult.Failure.Error -> result.exception.toLoadStatusError()
            }
        }

    /**
     * Only starts the fetch. It does not write to statisticsLiveData or currentTimeInterval.
     */
    fun retry() {
        viewModelScope.launch {
            fetchStatisticsUseCase(currentTimeInterval.value)
        }
    }

    /**
     * StateFlow skips a value equal to the current one, so choosing the same interval again does
     * not re-subscribe.
     */
    fun setTimeInterval(timeInterval: StatisticsTimeInterval) {
        currentTimeInterval.value = timeInterval
    }
}
