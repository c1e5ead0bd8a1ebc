package com.beltelio.common.models

import java.util.UUID

import dateutils.ClockUtils
import dateutils.InstantUtils

import kotlin.jvm.JvmInline

import kotlinx.datetime.Clock
import kotlinx.datetime.Instant
import kotlinx.datetime.LocalDate
import kotlinx.datetime.TimeZone
import kotlinx.datetime.d_2
import kotlinx.datetime.g_2

data class UserWorkout(val id: Id,
                       val workout: Workout,
                       val difficultyRating: Rating,
                       val startedAt: Instant,
                       val finishedAt: Instant?,
                       val program: Program?,
                       val schedule: Schedule?,
                       val updatedAt: Instant) {
    @JvmInline
    value class Id(val value: Long) {
        companion object {
            val Invalid = Id(-1)
        }
    }

    enum class Rating {
        UNKNOWN,
        TOO_EASY,
        JUST_RIGHT,
        TOO_HARD
    }

    data class Schedule(val id: UUID, val interval: Int, val position: Int, val planId: UUID)

    /**
     * A finished workout reports its finish date; otherwise the scheduled date, which is null
     * without a schedule.
     */
    fun getFinishedDateOrScheduleDate(clock: Clock = Clock.System, timeZone: TimeZone = TimeZone.Companion.a()): LocalDate? =
        finishedAt?.let { InstantUtils.toLocalDateTime(it, timeZone) }?.date ?: getScheduledDate(clock, timeZone)

    // Date of the last update moved forward by the schedule interval, but never earlier than today.
    fun getScheduledDate(clock: Clock = Clock.System, timeZone: TimeZone = TimeZone.Companion.a()): LocalDate? {
        val updatedAtDate = InstantUtils.toLocalDateTime(updatedAt, timeZone).date
        // Null when the workout has no schedule.
        return schedule?.let { schedule ->
            val nextScheduledDate = g_2.c(updatedAtDate, schedule.interval, d_2.Companion.a())
            // An overdue date shows as due today rather than in the past.
            if (nextScheduledDate < ClockUtils.todayIn(clock, timeZone)) {
                ClockUtils.todayIn(clock, timeZone)
            } else nextScheduledDate
        }
    }
    fun isDone() = finishedAt != null
    fun isScheduledOrFinishedToday(clock: Clock = Clock.System, timeZone: TimeZone = TimeZone.Companion.a()): Boolean {
        // Uses the same clock and zone as getScheduledDate, so both agree on today.
        val today = InstantUtils.toLocalDateTime(clock.now(), timeZone).date
        val scheduledDateToday = getScheduledDate(clock, timeZone) == today
        // A null finishedAt never equals today, so unfinished workouts rely on the schedule check.
        val finishedToday = finishedAt?.let { InstantUtils.toLocalDateTime(it, timeZone) }?.date == today
        return scheduledDateToday || finishedToday
    }
}
