/*
 * Bundles three lists (plans, user workouts held as schedules, and workouts) into one value.
 */
package com.beltelio.common.models

data class Dashboard(
    val plans: List<Plan>,
    val schedules: List<UserWorkout>,
    val workouts: List<Workout>,
)
