/*
 * Enumerates two onboarding start positions: REGISTER and DEFAULT.
 */
package com.beltelio.presentation.features.onboarding

enum class OnboardingStartPosition {
    REGISTER, DEFAULT
}
