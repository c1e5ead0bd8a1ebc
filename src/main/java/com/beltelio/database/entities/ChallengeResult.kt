/*
 * Stores one integer challenge result, its instant and two linking ids.
 */
package com.beltelio.database.entities

import kotlinx.datetime.Instant

data class ChallengeResult(
    val id: Long = 0,
    val result: Int,
    val date: Instant,
    val workoutChallengeId: Long,
    val userWorkoutId: Long
)
