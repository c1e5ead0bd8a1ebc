/*
 * Screen states for program selection: Idle until the first load finishes, Error if it fails,
 * Ready with one recommended and several free programs.
 */
package com.beltelio.presentation.features.onboardingV2.steps.program

sealed interface OnboardingProgramSelectScreenState {
    data object Idle: OnboardingProgramSelectScreenState
    data object Error: OnboardingProgramSelectScreenState
    data class Ready(
        val recommended: OnboardingProgramPresentation,
        val free: List<OnboardingProgramPresentation>,
    ) : OnboardingProgramSelectScreenState
}
