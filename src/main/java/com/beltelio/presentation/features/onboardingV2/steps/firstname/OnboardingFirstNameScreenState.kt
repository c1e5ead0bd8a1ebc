/*
 * Idle until loaded, then Ready carrying the possibly null first name.
 */
package com.beltelio.presentation.features.onboardingV2.steps.firstname

interface OnboardingFirstNameScreenState {
    object Idle : OnboardingFirstNameScreenState
    data class Ready(val firstName: String?) : OnboardingFirstNameScreenState
}
