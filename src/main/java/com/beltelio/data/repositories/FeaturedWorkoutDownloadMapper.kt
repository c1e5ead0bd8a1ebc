/*
 * Rebuilds one featured-workout row so its single workout shows current download state, taken from
 * the list of downloading ids and the map of chosen downloads.
 */
package com.beltelio.data.repositories

import com.beltelio.common.models.FitnessWorkoutsRow
import com.beltelio.common.models.Workout

class FeaturedWorkoutDownloadMapper(
    private val row: FitnessWorkoutsRow.FeaturedWorkoutRow,
) {
    suspend operator fun invoke(
        downloads: List<Long>,
        selections: Map<Workout.Id, Workout.Download>,
    ): FitnessWorkoutsRow.FeaturedWorkoutRow {
        return row.copy(
            workout = row.workout.copy(
                isDownloading = downloads.contains(row.workout.id.value),
                download = selections[row.workout.id]
            ),
        )
    }
}
