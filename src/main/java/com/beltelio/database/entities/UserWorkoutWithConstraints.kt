/*
 * Bundles a user workout with its workout constraints and optional program.
 */
package com.beltelio.database.entities

data class UserWorkoutWithConstraints(
    val userWorkout: UserWorkout,
    val workoutWithConstraints: WorkoutWithConstraints,
    val programWithGoalAndTools: ProgramWithGoalAndTools?,
)
