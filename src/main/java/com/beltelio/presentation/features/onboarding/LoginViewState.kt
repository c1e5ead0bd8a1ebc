/*
 * States of a login flow: Ready records whether native Google sign-in applies, Success carries
 * onboarding and premium flags, and failures are either bad credentials or network errors.
 */
package com.beltelio.presentation.features.onboarding

sealed class LoginViewState {
    data object Idle : LoginViewState()
    data class Ready(val isNativeGoogle: Boolean) : LoginViewState()
    data object Loading : LoginViewState()
    data object Processing : LoginViewState()
    data class Success(val isOnboardingFinished: Boolean, val isPremium: Boolean) : LoginViewState()
    data object BadCredentials : LoginViewState()
    data object NetworkError : LoginViewState()
}
