/*
 * Turns one optional database record into a user workout model, attaching the download found under
 * its workout ID.
 */
package com.beltelio.data.repositories

import com.beltelio.common.models.Role
import com.beltelio.common.models.UserWorkout
import com.beltelio.common.models.Workout
import com.beltelio.common.transformers.toModel
import com.beltelio.database.entities.UserWorkoutWithConstraints

internal fun toUserWorkoutOrNull(
    constraints: UserWorkoutWithConstraints?,
    userRoles: List<Role>,
    downloads: Map<Workout.Id, Workout.Download>
): UserWorkout? {
    // A null record yields null with no lookup; a workout with no download entry gets a null
    // download.
    return constraints?.let { constrained ->
        val download = downloads[Workout.Id(constrained.userWorkout.workoutId)]
        constrained.toModel(userRoles = userRoles, download = download)
    }
}
