/*
 * Rebuilds a workouts row so that every workout in it shows current download state, taken from the
 * list of downloading ids and the map of chosen downloads.
 */
package com.beltelio.data.repositories

import com.beltelio.common.models.FitnessWorkoutsRow
import com.beltelio.common.models.Workout

class WorkoutsRowDownloadMapper(
    private val row: FitnessWorkoutsRow.WorkoutsRow,
) {
    suspend operator fun invoke(
        downloads: List<Long>,
        selections: Map<Workout.Id, Workout.Download>,
    ): FitnessWorkoutsRow.WorkoutsRow {
        return row.copy(
            workouts = row.workouts.map { workout ->
                workout.copy(
                    isDownloading = downloads.contains(workout.id.value),
                    download = selections[workout.id]
                )
            }
        )
    }
}
