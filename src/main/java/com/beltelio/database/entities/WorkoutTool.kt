/*
 * Room join table linking workouts to tools; the composite key (workoutId, toolId) prevents
 * duplicate pairs.
 */
package com.beltelio.database.entities

import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index

/**
 * toolId gets its own index because the primary key index only serves lookups that start with
 * workoutId.
 */
@Entity(
    tableName = "workout_tool",
    primaryKeys = ["workoutId", "toolId"],
    foreignKeys = [
        ForeignKey(entity = Workout::class, parentColumns = ["id"], childColumns = ["workoutId"]),
        ForeignKey(entity = Tool::class, parentColumns = ["id"], childColumns = ["toolId"])
    ],
    indices = [Index("toolId")]
)
data class WorkoutTool(
    val workoutId: Long,
    val toolId: Long
)
