/*
 * Sends analytics events for the recommendation wizard, tagging workout starts and card openings
 * with the number of shuffles done so far. The shuffle counter is the only mutable state. Screen
 * views and downloads send nothing, and the companion saver keeps the counter across recreation.
 */
package com.beltelio.presentation.features.recommendation

import androidx.compose.runtime.saveable.Saver
import com.beltelio.common.models.Workout
import com.beltelio.presentation.features.tracking.Tracking

internal class WorkoutRecommendationTracking(
    private val tracking: Tracking,
    private var shuffleCount: Long = 0L
) {

    fun screenView() = Unit

    /**
     * Only bumps the counter and sends no event, so shuffles show up later as a parameter of play
     * and openDetail.
     */
    fun shuffle() {
        shuffleCount++
    }

    fun close() = tracking.track("close_wizard")

    fun play(id: Workout.Id, index: Int) = tracking.track("start_wizard_workout") {
        param("workout_id", id.value)
        param("index", index.toLong())
        param("workout_shuffle_count", shuffleCount)
    }

    /**
     * Sends the negation of isFavorite, so passing false reports favorite = true.
     */
    fun favorite(title: String, id: Workout.Id, isFavorite: Boolean) =
        tracking.workoutCardLike(
            title = title,
            id = id.value,
            favorite = isFavorite.not()
        )

    fun openDetail(id: Workout.Id, index: Int) = tracking.track("open_wizard_workout_card") {
        param("workout_id", id.value)
        param("index", index.toLong())
        param("workout_shuffle_count", shuffleCount)
    }

    fun download() = Unit

    companion object {
        // Only the shuffle count survives recreation; the tracking instance is supplied again on restore.
        fun saver(tracking: Tracking): Saver<WorkoutRecommendationTracking, Long> = Saver(
            save = { it.shuffleCount },
            restore = { restore -> WorkoutRecommendationTracking(tracking, shuffleCount = restore) }
        )
    }
}
