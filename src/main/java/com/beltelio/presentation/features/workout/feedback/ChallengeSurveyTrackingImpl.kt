/*
 * Reports analytics for a survey shown during a challenge by sending each survey event through the
 * shared Tracking under challenge-specific event names. The survey id is sent as the challenge_id
 * parameter. The position given at construction is attached only to the leave event. The workout
 * and explore callbacks send nothing.
 */
package com.beltelio.presentation.features.workout.feedback

import com.beltelio.common.models.SurveyId
import com.beltelio.presentation.features.tracking.Tracking

internal class ChallengeSurveyTrackingImpl(
    private val tracking: Tracking,
    private val surveyId: SurveyId,
    private val position: String
) : ChallengeSurveyTracking {

    override fun trackScreenView() {
        tracking.trackScreenView("interruption_challenge")
    }

    override fun exploreMore() {
        // Unused
    }

    override fun playWorkout(id: Long, recommendationId: String?) {
        // Unused
    }

    override fun openWorkout(id: Long, recommendationId: String?) {
        // Unused
    }

    override fun favoriteWorkout(id: Long, isFavorite: Boolean) {
        // Unused
    }

    override fun trackSubmit(count: Int) {
        tracking.track("interruption_challenge_feedback_given") {
            param("challenge_id", surveyId.value)
            // Count is widened to Long before it is passed as a parameter.
            param("count", count.toLong())
        }
    }

    override fun trackClose() {
        tracking.track("interruption_challenge_close") {
            param("challenge_id", surveyId.value)
        }
    }

    override fun leaveChallenge() {
        tracking.track("challenges_leave") {
            param("challenge_id", surveyId.value)
            param("position", position)
        }
    }
}
