/*
 * Contract for the goal step: observable screen state, a reload trigger, and recording the chosen
 * goal.
 */
package com.beltelio.presentation.features.onboardingV2.steps.goal

import androidx.lifecycle.ViewModel
import com.beltelio.common.models.Goal
import kotlinx.coroutines.flow.StateFlow

abstract class OnboardingGoalViewModel : ViewModel() {

    abstract val stateFlow: StateFlow<OnboardingGoalScreenState>

    abstract fun reload()
    abstract fun setGoal(goal: Goal.Id)
}
