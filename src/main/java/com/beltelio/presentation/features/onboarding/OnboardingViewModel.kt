package com.beltelio.presentation.features.onboarding

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.StateFlow

/**
 * Implementations expose screen state only through the read-only tokenFlow.
 */
abstract class OnboardingViewModel : ViewModel() {

    /**
     * Emits [OnboardingViewState] changes.
     */
    abstract val tokenFlow: StateFlow<OnboardingViewState>

    /**
     * Register and login a user using given username and password.
     */
    abstract fun registerAndLogin(username: String, password: String)
}
