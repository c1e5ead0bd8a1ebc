/*
 * Screen states: Idle, which draws nothing, and Ready, carrying a nullable first name.
 */
package com.beltelio.presentation.features.onboardingV2.steps.newsletter

sealed interface OnboardingNewsletterScreenState {
    object Idle : OnboardingNewsletterScreenState

    data class Ready(val firstName: String?) : OnboardingNewsletterScreenState
}
