/*
 * Loads recent records for one user milestone and publishes them as a map for the chart, keyed by
 * each record's dateInstant passed through getUnixDiff in the given time zone. loadChartData
 * launches a coroutine that takes only the first emission of the use case's flow as a LoadStatus
 * and writes it to a StateFlow that starts as Loading. Each call cancels the previous job, so a
 * slower earlier load cannot overwrite a newer one.
 */
package com.beltelio.presentation.features.profile.measurement.chart

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.beltelio.common.extensions.catchNetworkErrors
import com.beltelio.common.extensions.mapToLoadStatusResult
import com.beltelio.common.models.UserMilestone
import com.beltelio.common.state.LoadStatus
import com.beltelio.core.extensions.getUnixDiff
import com.beltelio.domain.usecases.GetRecentUserMilestonesByIdUseCase
import com.beltelio.presentation.common.extensions.withIdlingResources
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import kotlinx.datetime.TimeZone

class UserMilestonesChartViewModel(
    private val dispatcher: CoroutineDispatcher,
    private val getRecentUserMilestonesByIdUseCase: GetRecentUserMilestonesByIdUseCase,
    private val timeZone: TimeZone = TimeZone.currentSystemDefault()
) : ViewModel() {

    /**
     * The state starts as Loading, so collectors see a loading state before the first call
     * finishes.
     */
    private val _chartDataStateFlow = MutableStateFlow<LoadStatus<Map<Int, UserMilestone>>>(
        LoadStatus.Loading)

    val chartDataStateFlow: StateFlow<LoadStatus<Map<Int, UserMilestone>>> = _chartDataStateFlow.asStateFlow()

    private var chartDataJob: Job? = null

    /**
     * With showLoading false, the current state stays visible until the new result replaces it,
     * which lets a refresh keep the old chart on screen.
     */
    fun loadChartData(showLoading: Boolean, userMilestoneId: Long) {
        chartDataJob?.cancel()
        chartDataJob = viewModelScope.launch {
            if (showLoading) {
                _chartDataStateFlow.value = LoadStatus.Loading
            }
            // Upstream work runs on dispatcher. If the flow completes without emitting,
            // firstOrNull returns null and the state is left unchanged.
            getRecentUserMilestonesByIdUseCase(userMilestoneId)
                .withIdlingResources()
                .mapToLoadStatusResult()
                .catchNetworkErrors()
                .flowOn(dispatcher)
                .firstOrNull()
                ?.convertResult { userMilestones ->
                    userMilestones.associateBy { userMilestone ->
                        userMilestone.dateInstant.getUnixDiff(timeZone)
                    }
                }
                ?.let { _chartDataStateFlow.value = it }
        }
    }
}
