/*
 * Reports analytics for the post-workout recommendation rating survey through the injected
 * Tracking, under fixed event and screen names. Favoriting and opening a workout are deliberately
 * left without events.
 */
package com.beltelio.presentation.features.workout.completed

import com.beltelio.common.models.SurveyId
import com.beltelio.presentation.features.survey.SurveyTracking
import com.beltelio.presentation.features.tracking.Tracking

internal class WorkoutCompletedSurveyTracking(
    private val tracking: Tracking,
    private val surveyId: SurveyId,
) : SurveyTracking {

    override fun trackScreenView() {
        tracking.trackScreenView(
            screenName = "post_workout_recommendation_rating",
        )
    }

    override fun favoriteWorkout(
        id: Long,
        isFavorite: Boolean,
    ) {
        // no-op
    }

    override fun openWorkout(
        id: Long,
        recommendationId: String?,
    ) {
        // no-op
    }

    /**
     * Feedback is logged only when some answer was given. For example, count 0 sends just the done
     * event, while count 3 sends both events.
     */
    override fun trackSubmit(count: Int) {
        if (count > 0) {
            tracking.track("feedback_workout_given") {
                param(key = "workout_id", value = surveyId.value)
                param(key = "count", value = count.toLong())
            }
        }
        tracking.track("post_workout_recommendation_rating_done")
    }

    override fun trackClose() {
        tracking.track("post_workout_recommendation_rating_close")
    }

    override fun exploreMore() {
        tracking.track("post_workout_recommendation_workout")
    }

    /**
     * Only the workout id is sent as a parameter, and recommendationId is not used.
     */
    override fun playWorkout(
        id: Long,
        recommendationId: String?,
    ) {
        tracking.track("post_workout_recommendation_start") {
            param(key = "workout_id", value = id)
        }
    }
}
