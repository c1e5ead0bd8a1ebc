/*
 * Describes changes to one user workout, identified by its id; omitted flags default to false and
 * omitted optional fields to null.
 */
package com.beltelio.common.models

data class UserWorkoutUpdate(
    val userWorkoutId: UserWorkout.Id,
    val isFavorite: Boolean = false,
    val download: Workout.Download? = null,
    val isDone: Boolean = false,
    val replaceWithUserWorkout: UserWorkout? = null
)
