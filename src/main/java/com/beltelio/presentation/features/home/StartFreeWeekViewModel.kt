/*
 * Turns the dashboard stream into a LoadStatus holding its first plan for the free-week popup. It
 * also lets that popup clear a stored flag when it opens. Loading is emitted first, then one
 * Result for each dashboard. A dashboard with no plans throws NotFound into catchNetworkErrors.
 */
package com.beltelio.presentation.features.home

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.beltelio.common.extensions.catchNetworkErrors
import com.beltelio.common.models.Plan
import com.beltelio.common.state.LoadStatus
import com.beltelio.common.usecases.user.SetHasFreeWeekFragmentUseCase
import com.beltelio.core.networkerrors.NotFound
import com.beltelio.domain.usecases.GetDashboardUseCase
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart

class StartFreeWeekViewModel(
    dispatcher: CoroutineDispatcher,
    getDashboardUseCase: GetDashboardUseCase,
    private val setHasFreeWeekFragmentUseCase: SetHasFreeWeekFragmentUseCase
) : ViewModel() {

    /**
     * The map, error handling and onStart run on the injected dispatcher. asLiveData collects in
     * viewModelScope's context while the LiveData is observed.
     */
    val dashboardState: LiveData<LoadStatus<Plan>> = getDashboardUseCase()
        .map { dashboard ->
            LoadStatus.Result(dashboard.plans.firstOrNull() ?: throw NotFound())
        }
        .catchNetworkErrors()
        .onStart { emit(LoadStatus.Loading) }
        .flowOn(dispatcher)
        .asLiveData(viewModelScope.coroutineContext)

    /**
     * Passes false to SetHasFreeWeekFragmentUseCase. The fragment calls this each time it renders
     * a plan.
     */
    fun trackFreeWeekOpened() {
        setHasFreeWeekFragmentUseCase(false)
    }
}
