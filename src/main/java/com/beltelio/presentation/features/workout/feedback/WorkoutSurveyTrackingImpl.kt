/*
 * Turns survey and workout-card actions into analytics calls on the injected Tracking, each with a
 * fixed event name and parameters set in a builder block. Submit and close tag the event with the
 * survey's id under "workout_id", while card actions use the id passed to them. The screen view
 * and explore-more calls send no parameters.
 */
package com.beltelio.presentation.features.workout.feedback

import com.beltelio.common.models.SurveyId
import com.beltelio.presentation.features.survey.SurveyTracking
import com.beltelio.presentation.features.tracking.Tracking

internal class WorkoutSurveyTrackingImpl(
    private val tracking: Tracking,
    private val surveyId: SurveyId,
) : SurveyTracking {

    override fun trackScreenView() {
        tracking.trackScreenView("interruption_workout")
    }

    override fun trackSubmit(count: Int) {
        tracking.track("interruption_workout_feedback_given") {
            param("workout_id", surveyId.value)
            param("count", count.toLong())
        }
    }

    override fun trackClose() {
        tracking.track("interruption_workout_close") {
            param("workout_id", surveyId.value)
        }
    }

    override fun exploreMore() {
        tracking.track("workout_list_open")
    }

    override fun favoriteWorkout(id: Long, isFavorite: Boolean) {
        tracking.track("workout_card_like") {
            param("workout_id", id)
            // The flag is sent as the text "true" or "false" rather than as a boolean.
            param("value", isFavorite.toString())
        }
    }

    override fun openWorkout(id: Long, recommendationId: String?) {
        tracking.track("workout_card_open") {
            param("workout_id", id)
            // The recommendation_id parameter is left out entirely when no recommendation id is
            // given.
            recommendationId?.let { param("recommendation_id", it) }
        }
    }

    override fun playWorkout(id: Long, recommendationId: String?) {
        tracking.track("workout_play") {
            param("workout_id", id)
            recommendationId?.let { param("recommendation_id", it) }
        }
    }
}
