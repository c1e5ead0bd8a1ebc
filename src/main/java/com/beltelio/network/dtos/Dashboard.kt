/*
 * Groups user workouts and plans, and either list defaults to empty when absent during decoding.
 */
package com.beltelio.network.dtos

import kotlinx.serialization.Serializable

@Serializable
data class Dashboard(
    val schedules: List<UserWorkout> = emptyList(),
    val plans: List<Plan> = emptyList()
)
