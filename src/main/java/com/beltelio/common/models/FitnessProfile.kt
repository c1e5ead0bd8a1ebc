/*
 * Per-user calorie, workout and program totals with a calorie goal; bmi defaults to null and
 * endedPlanCount to 0.
 */
package com.beltelio.common.models

data class FitnessProfile(
    val userId: Long,
    val totalCaloriesBurnt: Long,
    val totalWorkouts: Long,
    val totalPrograms: Long,
    val totalCaloriesCurrentWeek: Long,
    val totalCaloriesCurrentWeekOverall: Long,
    val goalCalories: Long,
    val bmi: Bmi? = null,
    val endedPlanCount: Long = 0,
)
