/*
 * Exposes the dashboard as LiveData of load states. Each dashboard the use case emits is wrapped
 * in LoadStatus.Result and passed through catchNetworkErrors. asLiveData collects the flow in
 * viewModelScope's context while the LiveData has active observers.
 */
package com.beltelio.presentation.features.program

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.beltelio.common.extensions.catchNetworkErrors
import com.beltelio.common.models.Dashboard
import com.beltelio.common.state.LoadStatus
import com.beltelio.domain.usecases.GetDashboardUseCase
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map

class HomeFactoryViewModel(dispatcher: CoroutineDispatcher, getDashboardUseCase: GetDashboardUseCase) : ViewModel() {

    /**
     * flowOn moves only the operators above it onto the injected dispatcher: the use case, the map
     * step and the error step.
     */
    val dashboardState: LiveData<LoadStatus<Dashboard>> =
        getDashboardUseCase().map { LoadStatus.Result(it) }
            .catchNetworkErrors()
            .flowOn(dispatcher)
            .asLiveData(viewModelScope.coroutineContext)
}
