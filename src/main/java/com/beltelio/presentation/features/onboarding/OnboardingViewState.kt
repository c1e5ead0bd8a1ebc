/*
 * States an onboarding screen can show: waiting, loading, ready, processing, success, or one of
 * four failures (duplicate user, invalid password, invalid email, network error).
 */
package com.beltelio.presentation.features.onboarding

sealed class OnboardingViewState {
    data object Idle : OnboardingViewState()
    data object Loading : OnboardingViewState()
    data class Ready(val isNativeGoogle: Boolean) : OnboardingViewState()
    data object Processing : OnboardingViewState()
    data class Success(val isOnboardingFinished: Boolean) : OnboardingViewState()
    data object DuplicateUser : OnboardingViewState()
    data object InvalidPassword : OnboardingViewState()
    data object InvalidEmail : OnboardingViewState()
    data object NetworkError : OnboardingViewState()
}
