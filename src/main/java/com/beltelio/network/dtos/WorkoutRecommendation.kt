/*
 * Holds the list of workouts that make up one serializable recommendation.
 */
package com.beltelio.network.dtos

import kotlinx.serialization.Serializable

@Serializable
data class WorkoutRecommendation(
    val workouts: List<Workout>
)
