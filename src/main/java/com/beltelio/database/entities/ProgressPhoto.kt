/*
 * Room row for a progress photo's URL and capture time; storing the Instant takenAt needs a
 * registered type converter.
 */
package com.beltelio.database.entities

import androidx.room.Entity
import androidx.room.PrimaryKey
import kotlinx.datetime.Instant

@Entity(tableName = "progress_photo")
data class ProgressPhoto(
    @PrimaryKey val id: String,
    val url: String,
    val takenAt: Instant,
)
