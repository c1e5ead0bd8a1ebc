/*
 * Connects the shared onboarding data to the level screen. Init collects the delegate's onboarding
 * flow on the given dispatcher and turns each value into Ready. setDifficulty writes a changed
 * copy back through the delegate, so the screen shows the new pick only if that flow emits again.
 */
package com.beltelio.presentation.features.onboardingV2.steps.level

import androidx.lifecycle.viewModelScope
import com.beltelio.common.models.Difficulty
import com.beltelio.common.usecases.onboarding.GetOnboardingDataUseCase
import com.beltelio.common.usecases.onboarding.SetOnboardingDataUseCase
import com.beltelio.presentation.features.onboardingV2.steps.OnboardingViewModelDelegate
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

class OnboardingLevelViewModelImpl(
    private val dispatcher: CoroutineDispatcher,
    getOnboardingData: GetOnboardingDataUseCase,
    setOnboardingData: SetOnboardingDataUseCase
) : OnboardingLevelViewModel() {

    private val delegate = OnboardingViewModelDelegate(getOnboardingData, setOnboardingData)

    /**
     * Starts as Idle so the screen has a value before the first onboarding data arrives.
     */
    override val stateFlow: MutableStateFlow<OnboardingLevelScreenState> =
        MutableStateFlow(OnboardingLevelScreenState.Idle)

    init {
        viewModelScope.launch(dispatcher) {
            delegate.onboardingFlow
                .map { OnboardingLevelScreenState.Ready(it.difficulty) }
                .collectLatest { stateFlow.emit(it) }
        }
    }

    override fun setDifficulty(difficulty: Difficulty) {
        viewModelScope.launch(dispatcher) {
            // Copies the current record and changes only difficulty, so other onboarding fields
            // keep their values.
            delegate.updateOnboarding { it.copy(difficulty = difficulty) }
        }
    }
}
