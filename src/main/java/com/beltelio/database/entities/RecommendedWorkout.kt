/*
 * Room table of recommended workouts, keyed by their list position.
 */
package com.beltelio.database.entities

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(
)
data class RecommendedWorkout(
    @PrimaryKey(autoGenerate = false) val position: Int,
    val workoutId: Long,
    val type: String,
)
