/*
 * Turns fitness screen events into Tracking calls and maps layout view ids to origin strings. Row
 * ids are resolved by getOriginOfRow, which allows only the known rows or NO_ROW_ID. The defaults
 * in trackWorkoutPlay let a play that comes from outside any row be tracked with position -1 and
 * an empty origin.
 */
package com.beltelio.presentation.features.fitness

import com.beltelio.presentation.features.tracking.Tracking
import com.beltelio.presentation.features.tracking.TrackingPosition
import de.beltelio.app.beltelio.R

class FitnessScreenTracking(
    private val tracking: Tracking,
) {
    companion object {
        /**
         * -1 matches what FitnessRowAdapter's getPositionOfWorkout returns when the workout is not
         * in the list.
         */
        private const val NO_POSITION = -1
        /**
         * Matches the -1 that FitnessRowAdapter's rowId holds before setItems is called.
         */
        private const val NO_ROW_ID = -1
    }

    fun trackGoPremium(position: TrackingPosition) {
        tracking.goPremiumConversionClick(position = position)
    }

    /**
     * Any row id that is not listed here throws IllegalStateException. This makes the open or play
     * click crash rather than send an event without an origin.
     */
    private fun getOriginOfRow(rowId: Int): String {
        return when (rowId) {
            R.id.rowRecommendedWorkouts -> "workout_recommendation_row"
            R.id.rowPopularWorkouts -> "popular_workouts_row"
            R.id.rowRecentlyAddedWorkouts -> "new_workouts_row"
            R.id.rowTrySomethingDifferentWorkouts -> "try_something_else_row"
            NO_ROW_ID -> ""
            else -> error("Row with id $rowId is not trackable yet")
        }
    }

    /**
     * Unlike trackWorkoutPlay, this has no defaults, so callers must always pass a position and a
     * row id.
     */
    fun trackWorkoutOpen(workoutId: Long, position: Int, rowId: Int) {
        val originOfRow = getOriginOfRow(rowId)
        tracking.openWorkoutClicked(
            workoutId = workoutId,
            position = position,
            originOfRow = originOfRow
        )
    }

    fun trackWorkoutPlay(workoutId: Long, position: Int = NO_POSITION, rowId: Int = NO_ROW_ID) {
        val originOfRow = getOriginOfRow(rowId)
        tracking.playWorkoutClicked(
            workoutId = workoutId,
            position = position,
            originOfRow = originOfRow,
            trainers = null,
        )
    }

    fun trackOpenWorkoutListWithCategory(id: Long) {
        tracking.openWorkoutListWithCategory(
            categoryId = id
        )
    }

    /**
     * Banner and chevron views of the same row are told apart by separate origin strings. Any
     * unlisted view id is sent with an empty origin rather than throwing.
     */
    fun trackOpenWorkoutList(viewId: Int) {
        val origin = when (viewId) {
            R.id.bannerTrySomethingDifferent -> "try_something_else_row_card"
            R.id.bannerPopularExploreAll -> "popular_workouts_row_card"
            R.id.bannerRecentlyAddedExploreAll -> "new_workouts_row_card"
            R.id.bannerRecommendedExploreAll -> "workout_recommendation_row"
            R.id.bannerExploreAll -> "workout_widget"
            R.id.fitnessItemTitleTrySomethingDifferent -> "try_something_else_row_chevron"
            R.id.fitnessItemTitlePopular -> "popular_workouts_row_chevron"
            R.id.fitnessItemTitleRecentlyAdded -> "new_workouts_row_chevron"
            else -> ""
        }
        tracking.openWorkoutList(
            origin = origin
        )
    }
}
