/*
 * Models the goal step's screen as idle before loading, ready with goals and selected goal id, or
 * failed.
 */
package com.beltelio.presentation.features.onboardingV2.steps.goal

import com.beltelio.common.models.Goal

sealed interface OnboardingGoalScreenState {

    data object Idle : OnboardingGoalScreenState

    data class Ready(val goals: List<Goal>, val goalId: Long?) : OnboardingGoalScreenState

    data object Error : OnboardingGoalScreenState
}
