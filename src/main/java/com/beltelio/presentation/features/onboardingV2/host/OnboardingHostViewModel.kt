/*
 * Contract for the onboarding host: a state stream to observe, plus reload and logout actions.
 */
package com.beltelio.presentation.features.onboardingV2.host

import androidx.lifecycle.ViewModel

import kotlinx.coroutines.flow.StateFlow

abstract class OnboardingHostViewModel : ViewModel() {
    abstract val stateFlow: StateFlow<OnboardingHostScreenState>

    abstract fun reload()
    abstract fun logout()
}
