/*
 * Exposes the statistics for a user-selected time interval as LiveData, along with a derived load
 * status for a view flipper. The selected interval lives in a MutableStateFlow that starts at
 * WEEK, the first entry of timeIntervals. Each interval change makes flatMapLatest cancel the
 * previous repository stream and subscribe to the new one. Success and Offline results have their
 * top workouts trimmed to six, and the pipeline runs on the injected dispatcher. retry only calls
 * fetchStatistics for the current interval and returns nothing itself.
 */
package com.beltelio.presentation.features.profile.statistics

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import com.beltelio.common.extensions.getTrimmedTopWorkoutList
import com.beltelio.common.extensions.toLoadStatusError
import com.beltelio.common.models.Statistics
import com.beltelio.common.models.StatisticsTimeInterval
import com.beltelio.common.repositories.StatisticsRepository
import com.beltelio.common.state.DataResult
import com.beltelio.common.state.LoadStatus
import beltelio.rest.dto.error.ErrorDto
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlin.Unit

class StatisticsViewModel(dispatcher: CoroutineDispatcher,
                          private val statisticsRepository: StatisticsRepository) : ViewModel() {

    val timeIntervals: List<StatisticsTimeInterval> = listOf(
            StatisticsTimeInterval.WEEK,
            StatisticsTimeInterval.MONTH,
            StatisticsTimeInterval.YEAR)

    /**
     * Setting an interval equal to the current one emits nothing, because a StateFlow ignores
     * equal values, so the repository stream is not restarted.
     */
    var timeInterval: StatisticsTimeInterval
        get() = currentTimeInterval.value
        set(timeInterval) {
            currentTimeInterval.value = timeInterval
        }

    /**
     * This must stay declared above statisticsLiveData, because property initializers run in order
     * and that pipeline reads this flow while it is being built.
     */
    private val currentTimeInterval =
            MutableStateFlow(timeIntervals.first())

    // Switches to the statistics of the selected interval and keeps only the first 6 top workouts
    val statisticsLiveData: LiveData<DataResult<Statistics>> =
            currentTimeInterval
                    .flatMapLatest { interval ->
                        statisticsRepository.getStatistics(interval)
                    }.map { dataResult ->
                        when (dataResult) {
                            is DataResult.Value.Success ->
                                DataResult.Value.Success(
                                        dataResult.value.copy(
                                                topWorkouts = dataResult.value.getTrimmedTopWorkoutList(6)))
                            is DataResult.Value.Offline ->
                                DataResult.Value.Offline(
                                        dataResult.value.copy(
                                                topWorkouts = dataResult.value.getTrimmedTopWorkoutList(6)))
                            else -> dataResult
                        }
                    }.flowOn(dispatcher).asLiveData(viewModelScope.coroutineContext)

    /**
     * Processing and Success both map to Result, so the flipper shows content during loading too.
     * Offline becomes an Error with an empty ErrorDto even though it carries data. The when has a
     * branch for every DataResult subtype.
     */
    val viewFlipperLoadStatus: LiveData<LoadStatus<Unit>> =
            statisticsLiveData.map { dataResult ->
                when (dataResult) {
                    is DataResult.Processing -> LoadStatus.Result(Unit)
                    is DataResult.Value.Success -> LoadStatus.Result(Unit)
                    is DataResult.Value.Offline -> LoadStatus.Error(ErrorDto.builder().build())
                    is DataResult.Failure.Unauthorised -> LoadStatus.Unauthorised
                    is DataResult.Failure.Error -> dataResult.exception.toLoadStatusError()
                }
            }

    /**
     * The launch is tied to viewModelScope, so a fetch still running is cancelled when the
     * ViewModel is cleared.
     */
    fun retry() {
        viewModelScope.launch {
            statisticsRepository.fetchStatistics(
                    currentTimeInterval.value)
        }
    }
}
