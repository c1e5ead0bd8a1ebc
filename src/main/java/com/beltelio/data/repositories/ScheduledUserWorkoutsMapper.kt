/*
 * Converts stored user workouts with their constraints into UserWorkout models, using the roles
 * given at construction and download info looked up by workout id.
 */
package com.beltelio.data.repositories

import com.beltelio.common.models.Role
import com.beltelio.common.models.UserWorkout
import com.beltelio.common.models.Workout
import com.beltelio.common.transformers.toModel
import com.beltelio.database.entities.UserWorkoutWithConstraints

class ScheduledUserWorkoutsMapper(
    private val userRoles: List<Role>
) {
    /**
     * A workout id with no entry in the download map gets a null download.
     */
    suspend operator fun invoke(
        localUserWorkouts: List<UserWorkoutWithConstraints>,
        localUserWorkoutsDownloadInfo: Map<Workout.Id, Workout.Download>
    ): List<UserWorkout> = localUserWorkouts.map { entries ->
        entries.toModel(
            userRoles = userRoles,
            download = localUserWorkoutsDownloadInfo[Workout.Id(entries.userWorkout.workoutId)]
        )
    }
}
