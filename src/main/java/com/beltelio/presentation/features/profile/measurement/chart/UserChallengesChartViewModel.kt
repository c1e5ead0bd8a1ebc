/*
 * Loads the recent history of one user challenge and publishes it through a read-only StateFlow of
 * LoadStatus, which starts as Loading. loadChartData cancels any earlier load first. It then runs
 * the use case's flow on the injected dispatcher and keeps only the first status that flow emits.
 * A Result is turned into a map from the getUnixDiff value of each challenge's dateInstant,
 * computed in timeZone, to that challenge.
 */
package com.beltelio.presentation.features.profile.measurement.chart

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.beltelio.common.extensions.catchNetworkErrors
import com.beltelio.common.extensions.mapToLoadStatusResult
import com.beltelio.common.models.UserChallenge
import com.beltelio.common.state.LoadStatus
import com.beltelio.core.extensions.getUnixDiff
import com.beltelio.domain.usecases.GetRecentUserChallengesByIdUseCase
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

class UserChallengesChartViewModel(
    private val dispatcher: CoroutineDispatcher,
    private val getRecentUserChallengesByIdUseCase: GetRecentUserChallengesByIdUseCase,
    private val timeZone: TimeZone = TimeZone.currentSystemDefault(),
) : ViewModel() {

    /**
     * Keeps the load in progress so that the next call can cancel it. This way a slow older
     * request cannot overwrite the state of a newer one.
     */
    private var chartDataJob: Job? = null
    private val _chartDataStateFlow = MutableStateFlow<LoadStatus<Map<Int, UserChallenge>>>(LoadStatus.Loading)
    val chartDataStateFlow: StateFlow<LoadStatus<Map<Int, UserChallenge>>> = _chartDataStateFlow.asStateFlow()

    fun loadChartData(showLoading: Boolean, userChallengeId: Long) {
        chartDataJob?.cancel()
        chartDataJob = viewModelScope.launch {
            // When showLoading is false, the previous chart stays visible until the new status
            // arrives.
            if (showLoading) {
                _chartDataStateFlow.value = LoadStatus.Loading
            }
            getRecentUserChallengesByIdUseCase.invoke(userChallengeId)
                .withIdlingResources()
                .mapToLoadStatusResult()
                .catchNetworkErrors()
                .flowOn(dispatcher)
                .firstOrNull()
                ?.let { status ->
                    _chartDataStateFlow.value = when (status) {
                        is LoadStatus.Result -> LoadStatus.Result(
                            status.data
                                .map { it.dateInstant.getUnixDiff(timeZone) to it }
                                .toMap()
                        )
                        else -> status.copy()
                    }
                }
        }
    }

}
