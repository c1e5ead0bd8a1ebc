/*
 * Drives the onboarding newsletter step. The screen starts in Idle, and once onboarding data
 * arrives through the delegate it switches to Ready, carrying the first name. Consent changes are
 * written back through the same delegate on the injected dispatcher. Each change copies the stored
 * onboarding with the new flag set.
 */
package com.beltelio.presentation.features.onboardingV2.steps.newsletter

import androidx.lifecycle.viewModelScope
import com.beltelio.common.usecases.onboarding.GetOnboardingDataUseCase
import com.beltelio.common.usecases.onboarding.SetOnboardingDataUseCase
import com.beltelio.presentation.features.onboardingV2.steps.OnboardingViewModelDelegate
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

class OnboardingNewsletterViewModelImpl(
    private val dispatcher: CoroutineDispatcher,
    getOnboardingData: GetOnboardingDataUseCase,
    setOnboardingData: SetOnboardingDataUseCase,
) : OnboardingNewsletterViewModel() {

    private val delegate = OnboardingViewModelDelegate(getOnboardingData, setOnboardingData)

    override val stateFlow: MutableStateFlow<OnboardingNewsletterScreenState> =
        MutableStateFlow(OnboardingNewsletterScreenState.Idle)


    init {
        viewModelScope.launch(dispatcher) {
            // Each onboarding emission replaces the screen state, so Ready always reflects the
            // latest first name.
            delegate.onboardingFlow.map { onboarding ->
                OnboardingNewsletterScreenState.Ready(firstName = onboarding.firstName)
            }.collectLatest { stateFlow.emit(it) }
        }
    }

    override fun setNewsletterConsent(isAllowed: Boolean) {
        viewModelScope.launch(dispatcher) {
            // The copy keeps every other onboarding field unchanged and replaces only the
            // newsletter flag.
            delegate.updateOnboarding { it.copy(isNewsletterAllowed = isAllowed) }
        }
    }
}
