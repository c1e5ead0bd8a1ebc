/*
 * Keeps the gender onboarding screen's state in step with the shared onboarding data and writes
 * the user's gender choice back through the same delegate. When the view model is created, it
 * starts collecting the delegate's onboarding flow and maps each value into screen data held in a
 * state flow. setGender saves a copy of the onboarding with the new gender. Both tasks run in
 * viewModelScope on the injected dispatcher.
 */
package com.beltelio.presentation.features.onboardingV2.steps.gender

import androidx.lifecycle.viewModelScope
import com.beltelio.common.models.Gender
import com.beltelio.common.usecases.onboarding.GetOnboardingDataUseCase
import com.beltelio.common.usecases.onboarding.SetOnboardingDataUseCase
import com.beltelio.presentation.features.onboardingV2.steps.OnboardingViewModelDelegate
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

class OnboardingGenderViewModelImpl(
    private val dispatcher: CoroutineDispatcher,
    getOnboardingData: GetOnboardingDataUseCase,
    setOnboardingData: SetOnboardingDataUseCase
) : OnboardingGenderViewModel() {

    private val delegate: OnboardingViewModelDelegate =
        OnboardingViewModelDelegate(getOnboardingData, setOnboardingData)
    /**
     * Both fields stay null until the delegate's flow emits its first value.
     */
    override val stateFlow = MutableStateFlow(OnboardingGenderScreenData(null, null))

    init {
        viewModelScope.launch(dispatcher) {
            // Only firstName and gender reach the screen; all other onboarding fields are dropped
            // here.
            delegate.onboardingFlow
                .map { onboarding ->
                    OnboardingGenderScreenData(
                        firstName = onboarding.firstName,
                        gender = onboarding.gender
                    )
                }.collectLatest { state ->
                    stateFlow.emit(state)
                }
        }
    }

    override fun setGender(gender: Gender) {
        viewModelScope.launch(dispatcher) {
            // Copying keeps every other onboarding field unchanged and replaces only gender.
            delegate.updateOnboarding {
                it.copy(gender = gender)
            }
        }
    }
}
