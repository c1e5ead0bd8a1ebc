/*
 * Immutable record of current and maximum streaks, alongside a workout amount and its target.
 */
package com.beltelio.common.models

data class Streak(
    val currentStreak: Int,
    val maximumStreak: Int,
    val workoutAmount: Int,
    val workoutTarget: Int,
)
