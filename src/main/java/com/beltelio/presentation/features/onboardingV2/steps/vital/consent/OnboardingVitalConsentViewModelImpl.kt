/*
 * Saves the user's vital-data consent choice. It launches a coroutine on the injected dispatcher
 * and rewrites the stored onboarding data through a delegate built from the get and set use cases.
 */
package com.beltelio.presentation.features.onboardingV2.steps.vital.consent

import androidx.lifecycle.viewModelScope
import com.beltelio.common.usecases.onboarding.GetOnboardingDataUseCase
import com.beltelio.common.usecases.onboarding.SetOnboardingDataUseCase
import com.beltelio.presentation.features.onboardingV2.steps.OnboardingViewModelDelegate
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch

class OnboardingVitalConsentViewModelImpl(
    private val dispatcher: CoroutineDispatcher,
    getOnboardingData: GetOnboardingDataUseCase,
    setOnboardingData: SetOnboardingDataUseCase
) : OnboardingVitalConsentViewModel() {

    private val delegate = OnboardingViewModelDelegate(getOnboardingData, setOnboardingData)

    override fun setVitalDataConsent(isAllowed: Boolean) {
        // The launch uses viewModelScope, so an unfinished update is cancelled when the view model
        // is cleared, and this call returns before the write completes.
        viewModelScope.launch(dispatcher) {
            // Only isVitalDataAllowed changes; copy keeps every other onboarding field.
            delegate.updateOnboarding { it.copy(isVitalDataAllowed = isAllowed) }
        }
    }
}
