/*
 * Lets Room keep a workout download status in a text column, writing its toString text and reading
 * it back by matching a constant name.
 */
package com.beltelio.database.converters

import androidx.room.TypeConverter
import com.beltelio.database.entities.Workout

class WorkoutDownloadStatusConverter {
    @TypeConverter
    fun fromWorkoutDownloadStatus(status: Workout.Download.Status): String {
        return status.toString()
    }

    @Throws(IllegalArgumentException::class)
    @TypeConverter
    fun toWorkoutDownloadStatus(statusString: String): Workout.Download.Status {
        // Text matching no constant throws IllegalArgumentException.
        return Workout.Download.Status.valueOf(statusString)
    }
}
