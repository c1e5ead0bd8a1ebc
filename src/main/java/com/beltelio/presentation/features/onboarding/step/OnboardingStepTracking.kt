package com.beltelio.presentation.features.onboarding.step

import com.beltelio.presentation.features.tracking.Tracking

/**
 * Turns onboarding step actions into Tracking events with fixed names, one method per step. Only
 * the goal and level events carry a parameter: the goal id is passed as a Long, while the level is
 * converted to a String before it is passed.
 */
class OnboardingStepTracking(private val tracking: Tracking) {
    fun trackFirstName() {
        tracking.track("onboarding_step_first_name")
    }

    fun trackGender() {
        tracking.track("onboarding_step_gender")
    }

    fun trackGoal(goalId: Long) {
        tracking.track("onboarding_step_goal") { param("goal", goalId) }
    }

    fun trackLastName() {
        tracking.track("onboarding_step_last_name")
    }

    fun trackLevel(level: Int) {
        tracking.track("onboarding_step_level") { param("level", level.toString()) }
    }
}
