/*
 * Pairs a user workout id with one Workout.Download value.
 */
package com.beltelio.database.entities

data class UserWorkoutIdDownload(
    val userWorkoutId: Long,
    val download: Workout.Download
)
