/*
 * Turns the latest fitness check report into screen state: each report from the use case,
 * including null, becomes a Result, with Loading emitted first. The work runs on the injected
 * dispatcher and is held as a StateFlow in the view model scope.
 */
package com.beltelio.presentation.features.fitnesscheck

import androidx.lifecycle.viewModelScope
import com.beltelio.common.models.FitnessCheckReport
import com.beltelio.common.usecases.fitnesscheck.GetLatestFitnessCheckReportUseCase
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.stateIn

class ProfileFitnessCheckResultViewModelImpl(
    dispatcher: CoroutineDispatcher,
    getLatestFitnessCheckReportUseCase: GetLatestFitnessCheckReportUseCase
) : ProfileFitnessCheckResultViewModel() {
    /**
     * The explicit map type lets Loading be emitted into the flow. State is Idle until someone
     * collects. With no timeout, collection stops as soon as the last subscriber leaves. A new
     * subscriber restarts it, so Loading shows again.
     */
    override val stateFlow: StateFlow<ProfileFitnessCheckResultState> = getLatestFitnessCheckReportUseCase()
        .map<FitnessCheckReport?, ProfileFitnessCheckResultState> { result -> ProfileFitnessCheckResultState.Result(result) }
        .onStart { emit(ProfileFitnessCheckResultState.Loading) }
        .flowOn(dispatcher)
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(), ProfileFitnessCheckResultState.Idle)
}
