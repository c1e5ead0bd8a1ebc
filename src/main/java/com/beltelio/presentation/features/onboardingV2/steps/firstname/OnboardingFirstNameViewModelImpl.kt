/*
 * Shows the first name from the shared onboarding record and saves edits back to it through a
 * delegate built from the get and set use cases. The screen state only changes when the delegate's
 * flow emits; setFirstName never writes to stateFlow directly.
 */
package com.beltelio.presentation.features.onboardingV2.steps.firstname

import androidx.lifecycle.viewModelScope
import com.beltelio.common.usecases.onboarding.GetOnboardingDataUseCase
import com.beltelio.common.usecases.onboarding.SetOnboardingDataUseCase
import com.beltelio.presentation.features.onboardingV2.steps.OnboardingViewModelDelegate
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

class OnboardingFirstNameViewModelImpl(
    getOnboardingData: GetOnboardingDataUseCase,
    setOnboardingData: SetOnboardingDataUseCase,
) : OnboardingFirstNameViewModel() {

    private val delegate = OnboardingViewModelDelegate(
        getOnboardingData = getOnboardingData,
        setOnboardingData = setOnboardingData
    )

    /**
     * Starts with a null first name, so the screen sees an empty value until the delegate's flow
     * first emits.
     */
    override val stateFlow: MutableStateFlow<OnboardingFirstNameScreenData> =
        MutableStateFlow(OnboardingFirstNameScreenData(null))

    init {
        viewModelScope.launch {
            // Each emitted onboarding record is reduced to just its first name.
            delegate.onboardingFlow.map {
                OnboardingFirstNameScreenData(
                    firstName = it.firstName
                )
            }.collectLatest {
                stateFlow.emit(it)
            }
        }
    }

    override fun setFirstName(firstName: String) {
        viewModelScope.launch {
            delegate.updateOnboarding {
                // Copy keeps every other onboarding field and replaces only firstName.
                it.copy(firstName = firstName)
            }
        }
    }
}
