/*
 * Models a user's workout session with calories, start and finish times, rating, sync flags and an
 * optional schedule slot; updatedAt supplies the Expirable epoch seconds, and getScheduleDate
 * turns the schedule interval into a day start.
 */
package com.beltelio.database.entities

import java.util.UUID
import kotlinx.datetime.Clock
import kotlinx.datetime.DateTimeUnit
import kotlinx.datetime.Instant
import kotlinx.datetime.TimeZone
import kotlinx.datetime.atStartOfDayIn
import kotlinx.datetime.plus
import kotlinx.datetime.todayIn

data class UserWorkout(
    val id: Long,
    val workoutId: Long,
    val calories: Int,
    val startedAt: Instant = Clock.System.now(),
    val finishedAt: Instant?,
    val difficultyRating: Rating,
    val isSynced: Boolean,
    val isCreated: Boolean,
    val programId: Long?,
    val schedule: Schedule?,
    val updatedAt: Instant = Clock.System.now()
) : Expirable {

    override val updateTimeInEpochSeconds: Long
        get() = updatedAt.epochSeconds

    enum class Rating {
        UNKNOWN, TOO_EASY, JUST_RIGHT, TOO_HARD
    }

    data class Schedule(
        val id: UUID,
        val interval: Int,
        val position: Int,
        val planId: UUID,
    )

    // Start of today plus the schedule interval in days, as epoch seconds.
    @Deprecated("Only used for Transforming to FitnessVideoUserResourceV1Dto")
    fun getScheduleDate(): Long {
        /**
         * One system zone fixes both today's date and its midnight; a null schedule counts as 0
         * days, so interval 3 yields midnight three days from today.
         */
        val tz = TimeZone.currentSystemDefault()
        return Clock.System.todayIn(tz)
            .plus(schedule?.interval ?: 0, DateTimeUnit.DAY)
            .atStartOfDayIn(tz)
            .epochSeconds
    }
}
