package com.beltelio.core.extensions

import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle
import java.util.Locale
import kotlin.math.abs
import kotlinx.datetime.Instant
import kotlinx.datetime.LocalDate
import kotlinx.datetime.TimeZone
import kotlinx.datetime.atStartOfDayIn
import kotlinx.datetime.daysUntil
import kotlinx.datetime.toJavaInstant
import kotlinx.datetime.toJavaZoneId
import kotlinx.datetime.toLocalDateTime

/**
 * The instant is first converted to a zoned date-time, because a localized date formatter needs
 * calendar fields that a bare instant lacks.
 */
fun Instant.toShortDateString(timeZone: TimeZone, locale: Locale): String {
    return DateTimeFormatter.ofLocalizedDate(FormatStyle.SHORT)
        .withLocale(locale)
        .format(toJavaInstant().atZone(timeZone.toJavaZoneId()))
}

/**
 * Same conversion as above. The time part is also rendered in timeZone using the short style for
 * the given locale.
 */
fun Instant.toShortDateTimeString(timeZone: TimeZone, locale: Locale): String {
    return DateTimeFormatter.ofLocalizedDateTime(FormatStyle.SHORT)
        .withLocale(locale)
        .format(toJavaInstant().atZone(timeZone.toJavaZoneId()))
}

/**
 * Taking the absolute value makes instants before and after the epoch give non-negative results
 * alike.
 */
fun Instant.getUnixDiff(timeZone: TimeZone = TimeZone.currentSystemDefault()): Int {
    return abs(daysUntil(Instant.Epoch, timeZone))
}

/**
 * @return the epoch instant, January 1, 1970, 00:00:00 GMT.
 */
val Instant.Companion.Epoch: Instant
    get() = fromEpochMilliseconds(0)

// The calendar date is taken in UTC, the start of that day in the given time zone.
fun Instant.atStartOfDay(timeZone: TimeZone): Instant = toLocalDateTime(TimeZone.UTC).date.atStartOfDayIn(timeZone)

/**
 * @return day of month for a given timezone
 */
fun Instant.getDayOfMonthIn(timeZone: TimeZone): Int = this.toLocalDateTime(timeZone).dayOfMonth

/**
 * @return year for a given timezone
 */
fun Instant.getYearIn(timeZone: TimeZone): Int = this.toLocalDateTime(timeZone).year

/**
 * @return current month number (1 ... 12)
 */
fun Instant.getMonthNumberIn(timeZone: TimeZone): Int = this.toLocalDateTime(timeZone).monthNumber

/**
 * @return epoch seconds of the start of the last day of the current year, i.e. 31st Dec xxxx
 */
fun Instant.getLastDayOfCurrentYearEpochSeconds(timeZone: TimeZone = TimeZone.currentSystemDefault()): Long =
    LocalDate(year = this.getYearIn(timeZone), monthNumber = 12, dayOfMonth = 31)
        .toLocalDateTime()
        .getEpochSeconds()

/**
 * @return [LocalDate] for the given [timeZone]
 */
fun Instant.toLocalDate(timeZone: TimeZone): LocalDate =
    toLocalDateTime(timeZone).date
