/*
 * Extensions on kotlinx-datetime LocalDateTime that convert wall-clock values to and from instants
 * through a time zone. Most default to UTC, but plus, getLocalDateFromUtcTime and
 * getTodayInUtcTime use the system zone. now and isToday take a Clock so callers can supply the
 * current time.
 */
package com.beltelio.core.extensions

import kotlin.time.Duration
import kotlinx.datetime.Clock
import kotlinx.datetime.LocalDate
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.TimeZone
import kotlinx.datetime.atStartOfDayIn
import kotlinx.datetime.daysUntil
import kotlinx.datetime.toInstant
import kotlinx.datetime.toLocalDateTime

fun LocalDateTime.Companion.now(
    timeZone: TimeZone = TimeZone.UTC,
    clock: Clock = Clock.System,
): LocalDateTime = clock.now().toLocalDateTime(timeZone)

fun LocalDateTime.getEpochSeconds(timeZone: TimeZone = TimeZone.UTC): Long =
    toInstant(timeZone).epochSeconds

fun LocalDateTime.getEpochMilliseconds(timeZone: TimeZone = TimeZone.UTC): Long =
    toInstant(timeZone).toEpochMilliseconds()

/**
 * Adds elapsed time, not wall-clock time: across a daylight-saving change in the system zone, the
 * resulting hour can differ from hour plus duration.
 */
fun LocalDateTime.plus(duration: Duration): LocalDateTime =
    toInstant(TimeZone.currentSystemDefault())
        .plus(duration)
        .toLocalDateTime(TimeZone.currentSystemDefault())

/**
 * Reads the receiver as a UTC wall time and returns the calendar date in the target zone, for
 * example 23:30 UTC gives the next day in UTC+2.
 */
fun LocalDateTime.getLocalDateFromUtcTime(timeZone: TimeZone = TimeZone.currentSystemDefault()): LocalDate = toInstant(
    TimeZone.UTC
).toLocalDateTime(timeZone).date

fun LocalDateTime.isToday(
    timeZone: TimeZone = TimeZone.UTC,
    clock: Clock = Clock.System
): Boolean {
    // Counts calendar days between the dates in the zone, so 0 means the same date: 23:00
    // to 01:00 the next day gives 1.
    val daysBetween =
        date.daysUntil(clock.now().toLocalDateTime(timeZone).date)
    return daysBetween == 0
}

/**
 * Morning covers hours 6 through 11.
 */
fun LocalDateTime.isMorning(): Boolean = hour in 6 until 12
fun LocalDateTime.isEvening(): Boolean = hour in 18..23

/**
 * Gives today's local midnight as a UTC wall time, for example 22:00 of the previous day for a
 * UTC+2 zone.
 */
fun LocalDateTime.Companion.getTodayInUtcTime(timeZone: TimeZone = TimeZone.currentSystemDefault()) =
    now(timeZone).date.atStartOfDayIn(timeZone).toLocalDateTime(TimeZone.UTC)

/**
 * Both bounds are parsed again on each access, since the getters have no backing field.
 */
val LocalDateTime.Companion.MIN get() = parse("-999999999-01-01T00:00")
val LocalDateTime.Companion.MAX get() = parse("+999999999-12-31T23:59:59.999999999")
