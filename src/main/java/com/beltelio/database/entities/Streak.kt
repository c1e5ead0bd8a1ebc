/*
 * Immutable serializable record of four integer counts, with no checks between them.
 */
package com.beltelio.database.entities

import kotlinx.serialization.Serializable

@Serializable
data class Streak(
    val currentStreak: Int,
    val maximumStreak: Int,
    val workoutAmount: Int,
    val workoutTarget: Int
)
