/*
 * Room entity for one scored benchmark result with its timestamp, tied to the user workout it was
 * recorded in. Deleting that user workout cascades and deletes its results.
 */
package com.beltelio.database.entities

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import androidx.room.PrimaryKey
import kotlinx.datetime.Instant

@Entity(
    tableName = "workout_benchmark_result",
    foreignKeys = [
        ForeignKey(
            entity = UserWorkout::class,
            parentColumns = [
                "user_workout_id"
            ],
            childColumns = [
                "user_workout_id"
            ],
            onDelete = ForeignKey.CASCADE
        )
    ],
    indices = [
        Index("workout_benchmark_id"),
        Index("user_workout_id")
    ]
)
/**
 * The benchmark id is indexed but has no foreign key, so it is not checked against another table.
 */
data class BenchmarkResult(
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "workout_benchmark_result_id")
    val id: Long = 0,
    val result: Int,
    val date: Instant,
    @ColumnInfo(name = "workout_benchmark_id")
    val workoutBenchmarkId: Long,
    @ColumnInfo(name = "user_workout_id")
    val userWorkoutId: Long
)
