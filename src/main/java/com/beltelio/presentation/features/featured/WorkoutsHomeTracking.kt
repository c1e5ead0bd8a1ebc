/*
 * Turns workouts home user actions into named analytics events on the injected Tracking, with each
 * event's parameters added inside a builder block; screenView records the screen itself rather
 * than an event.
 */
package com.beltelio.presentation.features.featured

import com.beltelio.common.models.Sorting
import com.beltelio.presentation.features.tracking.Tracking

class WorkoutsHomeTracking(private val tracking: Tracking) {

    /**
     * The favorite flag is sent as the string "true" or "false" under the key "value".
     */
    fun trackFavoriteWorkout(trackingRow: String, title: String, workoutId: Long, isFavorite: Boolean) =
        tracking.track("workout_card_like") {
            param("row", trackingRow)
            param("title", title)
            param("workout_id", workoutId)
            param("value", isFavorite.toString())
        }

    fun trackOpenWorkout(trackingRow: String, title: String, workoutId: Long, recommendationId: String?) =
        tracking.track("workout_card_open") {
            param("row", trackingRow)
            param("title", title)
            param("workout_id", workoutId)
            // The recommendation id is attached only when present, so events for cards without one
            // omit the key entirely.
            if (recommendationId != null) {
                param("recommendation_id", recommendationId)
            }
        }

    fun trackOpenWorkoutList(row: String, sorting: Sorting) =
        tracking.track("workout_list_open") {
            // Only this event lower-cases the row name; the card events pass trackingRow
            // unchanged.
            param("row", row.lowercase())
            param("sort_by", sorting.toString())
        }

    fun trackOpenSearch() = tracking.track("open_workout_search")

    fun trackOpenWizard() = tracking.track("wizard_banner_open")

    /**
     * Takes the same parameters as trackOpenWorkout and differs only in the event name.
     */
    fun trackPlayWorkout(trackingRow: String, title: String, workoutId: Long, recommendationId: String?) =
        tracking.track("workout_play") {
            param("row", trackingRow)
            param("title", title)
            param("workout_id", workoutId)
            if (recommendationId != null) {
                param("recommendation_id", recommendationId)
            }
        }

    fun trackCarousel(name: String, position: Int, type: String) =
        tracking.track("carousel_link_click") {
            param("name", name)
            // Position is converted to Long, the same type passed for workout ids.
            param("position", position.toLong())
            param("type", type)
        }

    fun screenView() = tracking.trackScreenView("workout_home")
}
