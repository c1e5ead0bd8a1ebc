/*
 * Last-name step state: Idle until loaded, then Ready with optional first and last names.
 */
package com.beltelio.presentation.features.onboardingV2.steps.lastname

interface OnboardingLastNameScreenState {
    object Idle : OnboardingLastNameScreenState
    data class Ready(val firstName: String?, val lastName: String?) : OnboardingLastNameScreenState
}
