/*
 * Keeps the last-name onboarding screen in step with shared onboarding data. On creation it
 * collects the delegate's onboarding flow, maps each value to its first and last name, and emits
 * the result into the state flow. setLastName writes the new last name back through the same
 * delegate. Both run in viewModelScope on the injected dispatcher.
 */
package com.beltelio.presentation.features.onboardingV2.steps.lastname

import androidx.lifecycle.viewModelScope
import com.beltelio.common.usecases.onboarding.GetOnboardingDataUseCase
import com.beltelio.common.usecases.onboarding.SetOnboardingDataUseCase
import com.beltelio.presentation.features.onboardingV2.steps.OnboardingViewModelDelegate
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

class OnboardingLastNameViewModelImpl(
    private val dispatcher: CoroutineDispatcher,
    getOnboardingData: GetOnboardingDataUseCase,
    setOnboardingData: SetOnboardingDataUseCase,
) : OnboardingLastNameViewModel() {

    private val delegate: OnboardingViewModelDelegate = OnboardingViewModelDelegate(getOnboardingData, setOnboardingData)
    /**
     * Both names stay null until the first onboarding value is mapped and emitted.
     */
    override val stateFlow: MutableStateFlow<OnboardingLastNameScreenData> = MutableStateFlow(
        OnboardingLastNameScreenData(null, null)
    )

    init {
        viewModelScope.launch(dispatcher) {
            delegate
                .onboardingFlow
                .map {
                    OnboardingLastNameScreenData(
                        firstName = it.firstName,
                        lastName = it.lastName
                    )
                }
                .collect { stateFlow.emit(it) }
        }
    }

    override fun setLastName(lastName: String) {
        viewModelScope.launch(dispatcher) {
            // copy replaces only lastName and keeps every other onboarding field as it was.
            delegate.updateOnboarding { onboardingData ->
                onboardingData.copy(lastName = lastName)
            }
        }
    }
}
