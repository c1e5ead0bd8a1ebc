/*
 * An immutable training plan that can be serialized with java.io. It holds a UUID, a weekday
 * schedule, a status, workout counts, a program and optional training filters.
 */
package com.beltelio.common.models

import java.io.Serializable
import java.time.DayOfWeek
import java.util.UUID

data class Plan(
    val id: UUID,
    val trainingDays: List<DayOfWeek>,
    val status: Status,
    val totalWorkouts: Int,
    val completedWorkouts: Int,
    val completedWorkoutsDurationInSeconds: Int,
    val program: Program,
    val openTrainingFilters: OpenTrainingFilters?,
) : Serializable {

    /**
     * Three states; this file sets no rules for moving between them.
     */
    enum class Status {
        RUNNING, ENDED, PAUSED
    }

    /**
     * Filters refer to goals, intensities and categories by integer ID, and the duration bounds
     * are in seconds.
     */
    data class OpenTrainingFilters(
        val goalIds: List<Int>,
        val intensityLevelIds: List<Int>,
        val minDurationInSeconds: Int,
        val maxDurationInSeconds: Int,
        val categoryIds: List<Int>,
    ) : Serializable
}
