/*
 * Sends onboarding analytics events through one Tracking instance: an event when onboarding
 * begins, a started and a completed event around each step, and a final event at the end. Step
 * events carry a step name under one shared parameter key, taken from the STEP_ constants below.
 */
package com.beltelio.presentation.features.onboardingV2.steps

import com.beltelio.presentation.features.tracking.Tracking

class OnboardingTracking(private val tracking: Tracking) {

    fun trackOnboardingBegin() {
        tracking.track("onboarding_started")
    }

    fun trackOnboardingStepStart(step: String) {
        tracking.track("onboarding_step_started") {
            param(STEP_PARAM, step)
        }
    }

    fun trackOnboardingStepFinish(step: String) {
        tracking.track("onboarding_step_completed") {
            param(STEP_PARAM, step)
        }
    }

    /**
     * Uses the same step key as the step events, so the final event records which step was shown
     * last.
     */
    fun trackOnboardingComplete(lastStep: String) {
        tracking.track("onboarding_completed") {
            param(STEP_PARAM, lastStep)
        }
    }

    companion object {
        /**
         * Step names use underscores while page routes use hyphens, and a few differ in wording,
         * such as program_select against program-chooser.
         */
        private const val STEP_PARAM = "step_name"
        const val STEP_FIRST_NAME = "first_name"
        const val STEP_LAST_NAME = "last_name"
        const val STEP_GENDER = "gender"
        const val STEP_GOAL = "goal"
        const val STEP_LEVEL = "level"
        const val STEP_PROGRAM_SELECT = "program_select"
        const val STEP_PROGRAM_LIST = "program_list"
        const val STEP_TRIAL = "trial"
        const val STEP_VITAL_DATA = "vital_data"
        const val STEP_CONSENT = "vital_consent"
        const val STEP_NEWSLETTER = "newsletter"
        const val STEP_REMINDER = "reminder"
        const val STEP_STREAKS = "streaks"
        const val STEP_TARGET = "target"
    }
}
