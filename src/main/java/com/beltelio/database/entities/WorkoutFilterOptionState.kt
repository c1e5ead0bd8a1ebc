/*
 * Room table holding the active flag of each filter option.
 */
package com.beltelio.database.entities

import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * The unique optionId index allows at most one state row per option.
 */
@Entity(
    tableName = "workout_filter_option_state",
    indices = [Index(value = ["optionId"], unique = true)]
)
data class WorkoutFilterOptionState(
    @PrimaryKey(autoGenerate = true) val id: Int = 0,
    val optionId: String,
    val isActive: Boolean
)
