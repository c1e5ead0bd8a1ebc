/*
 * Immutable plan record keyed by a UUID, holding its training days, a status, workout counts,
 * completed time in seconds and a program id.
 */
package com.beltelio.database.entities

import java.time.DayOfWeek
import java.util.UUID

data class Plan(
    val uuid: UUID,
    val trainingDays: List<DayOfWeek>,
    val status: Status,
    val totalWorkouts: Int,
    val completedWorkouts: Int,
    val completedWorkoutsDurationInSeconds: Int,
    val programId: Long,
    val openTrainingFilters: OpenTrainingFilters?
) {
    enum class Status {
        RUNNING, ENDED, PAUSED
    }

    /**
     * Plan holds this as nullable; it filters by Int id lists and a duration range in seconds.
     */
    data class OpenTrainingFilters(
        val goalIds: List<Int>,
        val intensityLevelIds: List<Int>,
        val minDurationInSeconds: Int,
        val maxDurationInSeconds: Int,
        val categoryIds: List<Int>
    )
}
