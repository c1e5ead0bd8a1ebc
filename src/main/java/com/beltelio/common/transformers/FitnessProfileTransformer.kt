/*
 * Maps a legacy fitness profile DTO to the FitnessProfile model, copying each field by name
 * without conversion or defaults.
 */
package com.beltelio.common.transformers

import com.beltelio.common.models.FitnessProfile
import com.beltelio.network.dtos.legacy.LegacyFitnessProfile

/**
 * Named arguments tie each value to its field, so the similar calorie totals cannot be swapped by
 * argument order.
 */
internal fun LegacyFitnessProfile.toModel(): FitnessProfile {
    return FitnessProfile(
        userId = userId,
        totalCaloriesBurnt = totalCaloriesBurnt,
        totalWorkouts = totalWorkouts,
        totalPrograms = totalPrograms,
        totalCaloriesCurrentWeek = totalCaloriesCurrentWeek,
        totalCaloriesCurrentWeekOverall = totalCaloriesCurrentWeekOverall,
        goalCalories = goalCalories
    )
}
