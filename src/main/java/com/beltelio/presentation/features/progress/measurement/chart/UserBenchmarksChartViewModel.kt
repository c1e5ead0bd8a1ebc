/*
 * Loads the recent benchmarks for one benchmark id and publishes them through chartDataStateFlow
 * as a LoadStatus of a map, keyed by an int taken from each benchmark's date in timeZone. Each
 * loadChartData call runs in viewModelScope and cancels the previous load.
 */
package com.beltelio.presentation.features.progress.measurement.chart

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.beltelio.common.extensions.catchNetworkErrors
import com.beltelio.common.extensions.mapToLoadStatusResult
import com.beltelio.common.models.UserBenchmark
import com.beltelio.common.state.LoadStatus
import com.beltelio.core.extensions.getUnixDiff
import com.beltelio.domain.usecases.GetRecentUserBenchmarksByIdUseCase
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import kotlinx.datetime.TimeZone

class UserBenchmarksChartViewModel(
    private val dispatcher: CoroutineDispatcher,
    private val getRecentUserBenchmarksByIdUseCase: GetRecentUserBenchmarksByIdUseCase,
    private val timeZone: TimeZone = TimeZone.currentSystemDefault(),
) : ViewModel() {
    private var chartDataJob: Job? = null

    private val _chartDataStateFlow = MutableStateFlow<LoadStatus<Map<Int, UserBenchmark>>>(LoadStatus.Loading)
    val chartDataStateFlow: StateFlow<LoadStatus<Map<Int, UserBenchmark>>> = _chartDataStateFlow.asStateFlow()

    fun loadChartData(showLoading: Boolean, userBenchmarkId: Long) {
        // Cancelling first keeps a slower, earlier request from overwriting the state after a
        // newer one has started.
        chartDataJob?.cancel()
        chartDataJob = viewModelScope.launch {
            // With showLoading false, the previous state stays visible while the refresh runs.
            if (showLoading) {
                _chartDataStateFlow.value = LoadStatus.Loading
            }

            // Only the first emission is used. If the flow completes without emitting, the let
            // block is skipped and the state is left as it was, which can still be Loading.
            getRecentUserBenchmarksByIdUseCase(userBenchmarkId)
                .mapToLoadStatusResult()
                .catchNetworkErrors()
                .flowOn(dispatcher)
                .firstOrNull()
                ?.let {
                    // Benchmarks are keyed by their date's unix offset in the configured time zone
                    _chartDataStateFlow.value = when (it) {
                        is LoadStatus.Result -> {
                            val data = it.data
                            // associateBy keeps the last benchmark for each key, so when two
                            // entries' dates give the same key, only the later one in the list
                            // remains.
                            LoadStatus.Result(
                                data.associateBy { userBenchmark -> userBenchmark.dateInstant.getUnixDiff(timeZone) }
                            )
                        }
                        else -> it.copy()
                    }
                }
        }
    }
}
