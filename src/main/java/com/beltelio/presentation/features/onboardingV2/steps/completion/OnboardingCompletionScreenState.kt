/*
 * Defines idle, loading, completed and error states for the onboarding completion screen; loading
 * carries a message and progress, and completed carries the last step.
 */
package com.beltelio.presentation.features.onboardingV2.steps.completion

interface OnboardingCompletionScreenState {
    data object Idle : OnboardingCompletionScreenState
    data class Loading(val message: String, val progress: Float) : OnboardingCompletionScreenState
    data class Completed(val lastStep: String) : OnboardingCompletionScreenState
    data object Error : OnboardingCompletionScreenState
}
