/*
 * Sets the contract the credential wizards rely on: one state flow each for login and
 * registration. Results of `login` and `registerAndLogin` show up only through these flows, not as
 * return values.
 */
package com.beltelio.presentation.features.auth

import androidx.lifecycle.ViewModel
import com.beltelio.presentation.features.onboarding.LoginViewState
import com.beltelio.presentation.features.onboarding.OnboardingViewState
import kotlinx.coroutines.flow.StateFlow

abstract class SingleSignOnViewModel : ViewModel() {
    abstract val loginViewState: StateFlow<LoginViewState>
    abstract val registerAndLoginViewState: StateFlow<OnboardingViewState>

    abstract fun login(username: String, password: String)
    abstract fun registerAndLogin(username: String, password: String)
}
