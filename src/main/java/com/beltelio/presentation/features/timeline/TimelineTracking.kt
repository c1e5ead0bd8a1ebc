/*
 * Wraps the shared Tracking service with fixed event names and parameter keys for the timeline: a
 * screen view, a category view, and open and replace events on workout cards.
 */
package com.beltelio.presentation.features.timeline

import com.beltelio.presentation.features.tracking.Tracking

class TimelineTracking(private val tracking: Tracking) {
    fun trackScreenView() = tracking.trackScreenView("my_plan_timeline")
    fun trackSeeTimelineCategory(category: String) {
        tracking.track("see_timeline") {
            param("category", category)
        }
    }

    fun trackOpenWorkout(workoutId: Long) {
        tracking.track("workout_card_open") {
            // Position is a fixed screen label, not a list index, so only the workout id varies
            // between opens.
            param("position", "my_training_timeline")
            param("workout_id", workoutId)
        }
    }

    fun trackReplaceUserWorkout(workoutId: Long, workoutName: String) {
        tracking.track("workout_card_replace") {
            param("workout_id", workoutId)
            param("workout_name", workoutName)
        }
    }
}
