package com.beltelio.core.extensions

import kotlinx.datetime.Clock
import kotlinx.datetime.DateTimeUnit
import kotlinx.datetime.Instant
import kotlinx.datetime.LocalDate
import kotlinx.datetime.TimeZone
import kotlinx.datetime.atStartOfDayIn
import kotlinx.datetime.minus
import kotlinx.datetime.plus
import kotlinx.datetime.toLocalDateTime
import kotlinx.datetime.todayIn

/**
 * The clock parameter lets callers fix "now", for example in tests.
 */
fun LocalDate.Companion.today(timeZone: TimeZone = TimeZone.currentSystemDefault(), clock: Clock = Clock.System): LocalDate =
    clock.todayIn(timeZone)

/**
 * @param timeZone [TimeZone] to use, [TimeZone.currentSystemDefault] if not specified
 * @param clock [Clock] to use, [Clock.System] if not specified
 * @return boolean if instance falls within current day
 */
fun LocalDate.isToday(
    timeZone: TimeZone = TimeZone.currentSystemDefault(),
    clock: Clock = Clock.System
): Boolean {
    // The current date depends on timeZone, so one instant can be today in one zone and tomorrow
    // in another.
    return this == clock.now().toLocalDate(timeZone)
}

/**
 * @param timeZone [TimeZone] to use, [TimeZone.currentSystemDefault] if not specified
 * @param clock [Clock] to use, [Clock.System] if not specified
 * @return boolean if instance falls within a tomorrow's day
 */
fun LocalDate.isTomorrow(
    timeZone: TimeZone = TimeZone.currentSystemDefault(),
    clock: Clock = Clock.System
): Boolean {
    // Adding one DAY in timeZone moves by a calendar day, so a 23- or 25-hour daylight-saving day
    // still lands on the next date.
    return this == clock.now().plus(1, DateTimeUnit.DAY, timeZone).toLocalDate(timeZone)
}

/**
 * @param timeZone [TimeZone] to use, [TimeZone.currentSystemDefault] if not specified
 * @param clock [Clock] to use, [Clock.System] if not specified
 * @return boolean if instance falls within yesterday's day
 */
fun LocalDate.isYesterday(
    timeZone: TimeZone = TimeZone.currentSystemDefault(),
    clock: Clock = Clock.System
): Boolean {
    return this == clock.now().minus(1, DateTimeUnit.DAY, timeZone).toLocalDate(timeZone)
}

/**
 * Calculates the date based on the days since the start of the Epoch.
 *
 * @param daysSinceEpoch The number of days since January 1, 1970.
 * @param timeZone Kept for callers; the epoch date is 1970-01-01 in every zone.
 * @return The date corresponding to the specified number of days since the Epoch.
 */
fun LocalDate.Companion.getDateFromEpochDays(
    daysSinceEpoch: Int,
    timeZone: TimeZone = TimeZone.currentSystemDefault()
): LocalDate {
    // The epoch date is 1970-01-01 in every zone, so daysSinceEpoch = 0 returns that date.
    val startOfEpoch = getEpoch(timeZone)
    // In UTC, daysSinceEpoch = 31 gives 1970-02-01. Negative values count backwards.
    return startOfEpoch.plus(daysSinceEpoch, DateTimeUnit.DAY)
}

/**
 * Calculates the date based on the months since the start of the Epoch.
 *
 * @param monthsSinceEpoch The number of months since January 1, 1970.
 * @param timeZone Kept for callers; the epoch date is 1970-01-01 in every zone.
 * @return The date corresponding to the specified number of months since the Epoch.
 */
fun LocalDate.Companion.getDateFromEpochMonths(
    monthsSinceEpoch: Int,
    timeZone: TimeZone = TimeZone.currentSystemDefault()
): LocalDate {
    val startOfEpoch = getEpoch(timeZone)
    // From 1970-01-01, adding 2 months gives 1970-03-01.
    return startOfEpoch.plus(monthsSinceEpoch, DateTimeUnit.MONTH)
}

private fun getEpoch(timeZone: TimeZone) =
    Instant.fromEpochSeconds(0)
        .toLocalDateTime(TimeZone.UTC)
        .date

/**
 * Uses the first instant of the day in the system zone. If midnight is skipped by a
 * daylight-saving gap, the time part is not 00:00.
 */
fun LocalDate.toLocalDateTime() = this
    .atStartOfDayIn(TimeZone.currentSystemDefault())
    .toLocalDateTime(TimeZone.currentSystemDefault())

val LocalDate.Companion.MIN: LocalDate
    /**
     * These bounds equal java.time LocalDate.MIN and MAX. A new instance is created on every
     * access.
     */
    inline get() = LocalDate(-999999999, 1, 1)

val LocalDate.Companion.MAX: LocalDate
    inline get() = LocalDate(999999999, 12, 31)
