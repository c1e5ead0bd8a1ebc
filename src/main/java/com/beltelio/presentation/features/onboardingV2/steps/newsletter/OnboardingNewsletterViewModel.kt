/*
 * Contract for the step's view model: exposes screen state as a StateFlow and takes the consent
 * choice.
 */
package com.beltelio.presentation.features.onboardingV2.steps.newsletter

import androidx.lifecycle.ViewModel

import kotlinx.coroutines.flow.StateFlow

abstract class OnboardingNewsletterViewModel : ViewModel() {
    abstract fun setNewsletterConsent(isAllowed: Boolean)
    abstract val stateFlow: StateFlow<OnboardingNewsletterScreenState>
}
