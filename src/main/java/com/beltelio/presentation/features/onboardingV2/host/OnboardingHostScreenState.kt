/*
 * Models the states of the onboarding host screen: idle, loading, a loaded list of pages, a load
 * failure, and a request to close.
 */
package com.beltelio.presentation.features.onboardingV2.host

import com.beltelio.presentation.features.onboardingV2.navigation.OnboardingPage

sealed interface OnboardingHostScreenState {
    data object Idle : OnboardingHostScreenState
    data object Loading : OnboardingHostScreenState
    data class Result(val pages: List<OnboardingPage>) : OnboardingHostScreenState
    data object Error : OnboardingHostScreenState
    data object Close : OnboardingHostScreenState
}
