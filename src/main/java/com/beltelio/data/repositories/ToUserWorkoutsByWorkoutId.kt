/*
 * Converts each database record into a user workout model in list order, pairing it with the
 * download keyed by its workout ID.
 */
package com.beltelio.data.repositories

import com.beltelio.common.models.Role
import com.beltelio.common.models.Workout
import com.beltelio.common.transformers.toModel
import com.beltelio.database.entities.UserWorkoutWithConstraints

/**
 * An empty list gives an empty list; records lacking a download get null.
 */
internal fun toUserWorkoutsByWorkoutId(
    constraints: List<UserWorkoutWithConstraints>,
    userRoles: List<Role>,
    downloads: Map<Workout.Id, Workout.Download>
) = constraints.map { constrained ->
    val download = downloads[Workout.Id(constrained.userWorkout.workoutId)]
    constrained.toModel(userRoles = userRoles, download = download)
}
