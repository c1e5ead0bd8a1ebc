/*
 * Describes a training plan as serializable data: its status, workout counts and completed time,
 * the program it follows, and its day and filter settings.
 */
package com.beltelio.network.dtos

import com.beltelio.network.serializers.UUIDSerializer
import java.util.UUID
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The id is serialized with UUIDSerializer, and a status missing from the input decodes as
 * RUNNING.
 */
@Serializable
data class Plan(
    @Serializable(with = UUIDSerializer::class)
    val id: UUID,
    val status: Status = Status.RUNNING,
    val statistics: Statistics,
    val program: Program,
    val settings: Settings

) {
    @Serializable
    data class Statistics(
        val totalWorkouts: Int,
        val completedWorkouts: Int,
        val completedWorkoutsDurationInSeconds: Int,
    )

    @Serializable
    data class Settings(
        val trainingDays: List<Int>,
        val filters: Filters?
    ) {
        /**
         * The duration limits use the serial names minDurationInSeconds and maxDurationInSeconds,
         * and missing goal or category lists decode as empty.
         */
        @Serializable
        data class Filters(
            val goalIds: List<Int> = emptyList(),
            val intensityLevelIds: List<Int>,
            @SerialName("minDurationInSeconds") val minWorkoutDurationInSeconds: Int,
            @SerialName("maxDurationInSeconds") val maxWorkoutDurationInSeconds: Int,
            val categoryIds: List<Int> = emptyList()
        )
    }

    enum class Status {
        RUNNING,
        PAUSED,
        ENDED
    }
}
