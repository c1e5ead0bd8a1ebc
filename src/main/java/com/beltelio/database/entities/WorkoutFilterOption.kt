/*
 * Room rows for workout filter options, each tied to its filter by filterId, with nullable image
 * columns prefixed image_.
 */
package com.beltelio.database.entities

import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "workout_filter_option")
data class WorkoutFilterOption(
    @PrimaryKey val id: String,
    val filterId: String,
    val label: String,
    val value: String,
    @Embedded(prefix = "image_") val image: Image?,
)
