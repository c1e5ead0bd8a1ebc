/*
 * Holds a workout record for one user. It links a Workout to a difficulty rating, start and
 * optional finish instants, an optional Program and Schedule, and the last update instant. The
 * date helpers turn instants into local dates in a given time zone. They take the Clock as a
 * parameter, so callers can fix what "today" is. getFinishedDateOrScheduleDate prefers the finish
 * date and falls back to getScheduledDate, which only yields a date when a Schedule exists.
 * isScheduledOrFinishedToday checks both dates against today.
 */
package com.beltelio.common.models

import java.util.UUID

import kotlin.jvm.JvmInline

import kotlinx.datetime.Clock
import kotlinx.datetime.DateTimeUnit
import kotlinx.datetime.Instant
import kotlinx.datetime.LocalDate
import kotlinx.datetime.TimeZone
import kotlinx.datetime.plus
import kotlinx.datetime.toLocalDateTime
import kotlinx.datetime.todayIn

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
            /**
             * Sentinel id using -1, kept apart from real ids.
             */
            val Invalid = Id(-1)
        }
    }

    enum class Rating {
        UNKNOWN,
        TOO_EASY,
        JUST_RIGHT,
        TOO_HARD
    }

    /**
     * interval is the number of days added to the date of updatedAt in getScheduledDate; position
     * and planId are not read here.
     */
    data class Schedule(val id: UUID, val interval: Int, val position: Int, val planId: UUID)

    /**
     * Yields null only when the workout is unfinished and has no schedule.
     */
    fun getFinishedDateOrScheduleDate(clock: Clock = Clock.System, timeZone: TimeZone = TimeZone.currentSystemDefault()): LocalDate? =
        finishedAt?.toLocalDateTime(timeZone)?.date ?: getScheduledDate(clock, timeZone)

    // Date of the last update moved forward by the schedule interval, but never earlier than today.
    fun getScheduledDate(clock: Clock = Clock.System, timeZone: TimeZone = TimeZone.currentSystemDefault()): LocalDate? {
        val updatedAtDate = updatedAt.toLocalDateTime(timeZone).date
        /**
         * With no schedule this gives null. For example, updated on the 1st with interval 3 gives
         * the 4th while today is the 4th or earlier, but gives the 10th if today is the 10th.
         */
        return schedule?.let { schedule ->
            val nextScheduledDate = updatedAtDate.plus(schedule.interval, DateTimeUnit.DAY)
            if (nextScheduledDate < clock.todayIn(timeZone)) {
                clock.todayIn(timeZone)
            } else nextScheduledDate
        }
    }
    fun isDone() = finishedAt != null
    fun isScheduledOrFinishedToday(clock: Clock = Clock.System, timeZone: TimeZone = TimeZone.currentSystemDefault()): Boolean {
        val today = clock.now().toLocalDateTime(timeZone).date
        // Because overdue schedules are clamped to today, an unfinished workout that is past its
        // date counts as scheduled today.
        val scheduledDateToday = getScheduledDate(clock, timeZone) == today
        // A null finishedAt compares null with today, which gives false.
        val finishedToday = finishedAt?.toLocalDateTime(timeZone)?.date == today
        return scheduledDateToday || finishedToday
    }
}
