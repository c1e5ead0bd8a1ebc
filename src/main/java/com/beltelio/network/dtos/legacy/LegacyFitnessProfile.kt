/*
 * Serializable fitness totals for one user, where each count defaults to zero when absent.
 */
package com.beltelio.network.dtos.legacy

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only userId is required, and bmi maps to the bodyMassIndex key.
 */
@Serializable
data class LegacyFitnessProfile(
    val userId: Long,
    val totalCaloriesBurnt: Long = 0L,
    val totalWorkouts: Long = 0L,
    val totalPrograms: Long = 0L,
    val totalCaloriesCurrentWeek: Long = 0L,
    val totalCaloriesCurrentWeekOverall: Long = 0L,
    val goalCalories: Long = 0L,
    @SerialName("bodyMassIndex")
    val bmi: LegacyBmi? = null,
)
