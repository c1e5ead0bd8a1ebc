/*
 * Exposes the latest milestone per milestone id as a StateFlow of LoadStatus, which is Loading
 * before any fetch. Each fetchUserMilestones call cancels the previous collection, resets the
 * state to Loading and copies every status emitted by the use case's flow into that state.
 */
package com.beltelio.presentation.features.profile

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.beltelio.common.extensions.catchNetworkErrors
import com.beltelio.common.extensions.mapToLoadStatusResult
import com.beltelio.common.models.UserMilestone
import com.beltelio.common.state.LoadStatus
import com.beltelio.domain.usecases.GetLatestUserMilestonesPerMilestoneIdUseCase
import com.beltelio.presentation.common.extensions.withIdlingResources
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch

class UserMilestonesViewModel(
        private val dispatcher: CoroutineDispatcher,
        private val getLatestUserMilestonePerMilestoneIdUseCase: GetLatestUserMilestonesPerMilestoneIdUseCase,
        ) : ViewModel() {

    /**
     * Kept so that a repeated fetch cancels the earlier collection; without this, two collectors
     * could interleave writes to the same state.
     */
    private var userMilestonesJob: Job? = null
    private val _userMilestonesStateFlow: MutableStateFlow<LoadStatus<List<UserMilestone>>> = MutableStateFlow(LoadStatus.Loading)
    val userMilestonesStateFlow: StateFlow<LoadStatus<List<UserMilestone>>> = _userMilestonesStateFlow.asStateFlow()

    @Suppress("MagicNumber")
    fun fetchUserMilestones() {
        userMilestonesJob?.cancel()
        userMilestonesJob = viewModelScope.launch {
            // Resetting here makes a refetch show Loading again, since the state flow otherwise
            // keeps its last result or error.
            _userMilestonesStateFlow.value = LoadStatus.Loading

            getLatestUserMilestonePerMilestoneIdUseCase()
                .withIdlingResources()
                .mapToLoadStatusResult()
                .catchNetworkErrors()
                .flowOn(dispatcher)
                .collect {
                    _userMilestonesStateFlow.value = it
                }
        }
    }
}
