/*
 * Reports analytics for a survey that interrupts a program, with the same shape as the
 * program-completed tracker but using interruption_program event names. The survey id is sent as
 * program_id, and the submit event also carries the count widened to Long. The workout and explore
 * callbacks send nothing.
 */
package com.beltelio.presentation.features.workout.feedback

import com.beltelio.common.models.SurveyId
import com.beltelio.presentation.features.survey.SurveyTracking
import com.beltelio.presentation.features.tracking.Tracking

class ProgramSurveyTrackingImpl(
    private val tracking: Tracking,
    private val surveyId: SurveyId
) : SurveyTracking {

    override fun trackScreenView() {
        tracking.trackScreenView("interruption_program")
    }

    override fun trackSubmit(count: Int) {
        tracking.track("interruption_program_feedback_given") {
            param("program_id", surveyId.value)
            param("count", count.toLong())
        }
    }

    override fun trackClose() {
        tracking.track("interruption_program_close") {
            param("program_id", surveyId.value)
        }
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
}
