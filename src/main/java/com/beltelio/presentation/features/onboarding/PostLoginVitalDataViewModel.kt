/*
 * Runs the post-login onboarding in two steps: it submits the onboarding data through the user
 * repository, reloads the user account on success, then starts a plan and reports the new program
 * id. Progress is exposed as one state flow that moves from Idle to Loading and ends in Error or
 * ProgramReady.
 */
package com.beltelio.presentation.features.onboarding

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.beltelio.common.models.PlanConfiguration
import com.beltelio.common.repositories.PlanRepository
import com.beltelio.common.repositories.UserRepository
import com.beltelio.common.state.LoadStatus
import com.beltelio.common.usecases.user.ReloadUserAccountUseCase

import beltelio.rest.dto.v1.onboarding.OnboardingV1Dto

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class PostLoginVitalDataViewModel(
    private val planRepository: PlanRepository,
    private val userRepository: UserRepository,
    private val reloadUserAccountUseCase: ReloadUserAccountUseCase,
    private val dispatcher: CoroutineDispatcher = Dispatchers.Default
) : ViewModel() {

    private val _state: MutableStateFlow<State> = MutableStateFlow(State.Idle)

    val state: StateFlow<State> = _state.asStateFlow()

    fun createOnboardingAndStartPlan(
        newOnboarding: OnboardingV1Dto,
        configuration: PlanConfiguration
    ) {
        // The work runs on the injected dispatcher, which is Default unless a different one is
        // passed in, and stops when the view model is cleared.
        viewModelScope.launch(dispatcher) {
            _state.update { State.Loading }
            val vitalDataResult =
                        userRepository.createOnboardingWithOnboardingConfig(newOnboarding)
            // Any LoadStatus other than Result counts as a failure, so the account is not reloaded
            // and the plan is never started.
            if (vitalDataResult is LoadStatus.Result) {
                reloadUserAccountUseCase()
            } else {
                _state.update { State.Error }
                return@launch
            }
            // An exception thrown by start is caught here and becomes the Error state instead of
            // escaping the coroutine.
            runCatching {
                planRepository.start(configuration)
            }.map {
                // ProgramReady carries the raw Long taken from the started plan's program id.
                _state.value = State.ProgramReady(it.program.id.value)
            }.getOrElse {
                _state.value = State.Error
            }
        }
    }

    sealed interface State {
        object Idle : State
        object Loading : State
        object Error : State
        data class ProgramReady(val programId: Long) : State
    }
}
