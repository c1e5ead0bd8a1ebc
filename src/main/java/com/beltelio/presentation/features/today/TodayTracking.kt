/*
 * Reports analytics events for the today screen through the injected Tracking instance. Each
 * method maps one user action to a fixed event name, sometimes with fixed or caller-supplied
 * parameters.
 */
package com.beltelio.presentation.features.today

import com.beltelio.presentation.features.tracking.Tracking
import com.beltelio.presentation.features.tracking.TrackingPosition

class TodayTracking(
    private val tracking: Tracking
) {
    /**
     * Some events share the same "dashboard" position value and differ only by event name.
     */
    fun nutritionStatisticsOpen() = tracking.track("nutrition_statistics_open") {
        param("position", "dashboard")
    }

    fun nutritionOpenEntryPoints() = tracking.track("nutrition_open_entry_points") {
        param("position", "nutrition_plan_card")
    }

    /**
     * The program title and id are sent unchanged as two separate parameters.
     */
    fun programRecommendationCardOpen(programTitle: String, programId: Long) =
        tracking.track("program_recommendation_card_open") {
            param("program_name", programTitle)
            param("program_id", programId)
        }

    fun fitnessCheckStart() = tracking.track("fitness_check_start") {
        param("position", "dashboard")
    }

    /**
     * Unlike the others, the caller chooses the position.
     */
    fun trackGoToProgress(position: TrackingPosition) = tracking.goToProgress(position)

    /**
     * These popup events carry no parameters.
     */
    fun trackProgramCompletedDialogShown() = tracking.track("feedback_program_popup")
    fun trackProgramCompletedDialogCancelled() = tracking.track("feedback_program_popup_cancel")
}
