/*
 * Publishes the use case's results as a LoadStatus state flow. Each fetchUserChallenges call
 * cancels any earlier load, resets the state to Loading, then writes every emission of the use
 * case's flow into the state.
 */
package com.beltelio.presentation.features.profile

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.beltelio.common.extensions.catchNetworkErrors
import com.beltelio.common.extensions.mapToLoadStatusResult
import com.beltelio.common.models.UserChallenge
import com.beltelio.common.state.LoadStatus
import com.beltelio.domain.usecases.GetLatestUserChallengesPerChallengeIdUseCase
import com.beltelio.presentation.common.extensions.withIdlingResources
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch

class UserChallengesViewModel(
    private val dispatcher: CoroutineDispatcher,
    private val getLatestUserChallengePerChallengeIdUseCase: GetLatestUserChallengesPerChallengeIdUseCase,
) : ViewModel() {
    private var userChallengesJob: Job? = null

    private val _userChallengesStateFlow: MutableStateFlow<LoadStatus<List<UserChallenge>>> = MutableStateFlow(LoadStatus.Loading)
    val userChallengesStateFlow: StateFlow<LoadStatus<List<UserChallenge>>> = _userChallengesStateFlow.asStateFlow()

    fun fetchUserChallenges() {
        // Cancelling first means only one load writes the state at a time, so a slow earlier load
        // cannot overwrite newer results.
        userChallengesJob?.cancel()
        userChallengesJob = viewModelScope.launch {
            // Set on every call, so a refetch after a result shows Loading again until the first
            // new emission.
            _userChallengesStateFlow.value = LoadStatus.Loading
            // flowOn runs the use case and the operators above it on the injected dispatcher,
            // while collection and state writes stay in viewModelScope.
            getLatestUserChallengePerChallengeIdUseCase()
                .withIdlingResources()
                .mapToLoadStatusResult()
                .catchNetworkErrors()
                .flowOn(dispatcher)
                .collect {
                    _userChallengesStateFlow.value = it
                }
        }
    }
}
