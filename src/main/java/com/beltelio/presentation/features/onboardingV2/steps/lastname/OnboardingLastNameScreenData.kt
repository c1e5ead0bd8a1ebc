/*
 * Holds the first and last name for the last-name step; either may be null.
 */
package com.beltelio.presentation.features.onboardingV2.steps.lastname

data class OnboardingLastNameScreenData(
    val firstName: String?,
    val lastName: String?
)
