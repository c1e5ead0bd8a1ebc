/*
 * Reports analytics for the survey shown after a program is completed, sending screen view, submit
 * and close events through Tracking under feedback_program names. The survey id is sent as
 * program_id. Only trackScreenView, trackSubmit and trackClose send anything; the workout and
 * explore callbacks do nothing.
 */
package com.beltelio.presentation.features.workout.feedback

import com.beltelio.common.models.SurveyId
import com.beltelio.presentation.features.survey.SurveyTracking
import com.beltelio.presentation.features.tracking.Tracking

class ProgramCompletedSurveyTrackingImpl(
    private val tracking: Tracking,
    private val surveyId: SurveyId
) : SurveyTracking {

    override fun trackScreenView() {
        tracking.trackScreenView("feedback_program")
    }

    override fun trackSubmit(count: Int) {
        tracking.track("feedback_program_given") {
            param("program_id", surveyId.value)
            // Count is widened to Long for the parameter.
            param("count", count.toLong())
        }
    }

    override fun trackClose() {
        tracking.track("feedback_program_close") {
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
