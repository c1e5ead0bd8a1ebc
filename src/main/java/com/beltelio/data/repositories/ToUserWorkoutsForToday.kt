/*
 * Builds today's user workout models from database records, one per record in the same order, each
 * given its matching download.
 */
package com.beltelio.data.repositories

import com.beltelio.common.models.Role
import com.beltelio.common.models.UserWorkout
import com.beltelio.common.models.Workout
import com.beltelio.common.transformers.toModel
import com.beltelio.database.entities.UserWorkoutWithConstraints

internal fun toUserWorkoutsForToday(
    constraints: List<UserWorkoutWithConstraints>,
    userRoles: List<Role>,
    downloads: Map<Workout.Id, Workout.Download>
): List<UserWorkout> {
    // Lookup is by workout ID; no entry means a null download, and an empty input gives an empty
    // list.
    return constraints.map { item ->
        val download = downloads[Workout.Id(item.userWorkout.workoutId)]
        item.toModel(userRoles = userRoles, download = download)
    }
}
