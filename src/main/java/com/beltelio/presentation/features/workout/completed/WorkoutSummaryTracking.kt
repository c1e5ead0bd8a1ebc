/*
 * Sends analytics events for the workout summary screen, tagging each action event with the
 * userWorkoutId fixed at construction.
 */
package com.beltelio.presentation.features.workout.completed

import com.beltelio.presentation.features.tracking.Tracking

internal class WorkoutSummaryTracking(
    private val tracking: Tracking,
    private val userWorkoutId: Long,
) {

    /**
     * Ints are widened to Long for the params; the workout id goes under workout_id here but under
     * id in the favorite event.
     */
    fun trackEditBenchmark(benchmarkId: Int, count: Int) {
        tracking.track("edit_benchmark") {
            param("workout_id", userWorkoutId)
            param("benchmark_id", benchmarkId.toLong())
            param("value", count.toLong())
        }
    }

    fun trackFavoriteToggle(isFavorite: Boolean, title: String) {
        tracking.track("after_workout_add_to_favorites") {
            param("id", userWorkoutId)
            param("title", title)
            // The sent value is the inverse of isFavorite: true reports unfavorite and false
            // reports favorite.
            param("favorite", if (isFavorite) "unfavorite" else "favorite")
        }
    }

    fun trackWorkoutSummaryScreenView() {
        tracking.trackScreenView("post_workout_summary")
    }
}
