/*
 * Join table linking programs to workouts; each program and workout pair can appear only once.
 */
package com.beltelio.database.entities

import androidx.room.ColumnInfo
import androidx.room.Entity

@Entity(primaryKeys = ["programId", "workoutId"])
data class ProgramWorkouts(
    @ColumnInfo(index = true)
    val programId: Long,

    @ColumnInfo(index = true)
    val workoutId: Long,
)
