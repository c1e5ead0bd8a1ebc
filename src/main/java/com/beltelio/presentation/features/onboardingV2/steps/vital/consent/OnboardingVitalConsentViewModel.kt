/*
 * Abstract view model that the consent screen calls to store the user's vital-data choice.
 */
package com.beltelio.presentation.features.onboardingV2.steps.vital.consent

import androidx.lifecycle.ViewModel

abstract class OnboardingVitalConsentViewModel : ViewModel() {
    abstract fun setVitalDataConsent(isAllowed: Boolean)
}
