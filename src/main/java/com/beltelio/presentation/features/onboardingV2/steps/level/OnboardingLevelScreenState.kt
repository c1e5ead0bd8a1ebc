/*
 * Screen state for the level step: Idle before onboarding data is read, then Ready with the stored
 * difficulty, which may be null.
 */
package com.beltelio.presentation.features.onboardingV2.steps.level

import com.beltelio.common.models.Difficulty

sealed interface OnboardingLevelScreenState {

    object Idle : OnboardingLevelScreenState

    data class Ready(val difficulty: Difficulty?) : OnboardingLevelScreenState
}
