/*
 * Pairs each statistics interval with a chart time unit and bucket count, and computes the
 * epoch-second end of an interval's range from an instant.
 */
package com.beltelio.common.models

import com.beltelio.core.extensions.getLastDayOfCurrentYearEpochSeconds
import kotlinx.datetime.Clock
import kotlinx.datetime.Instant

/**
 * WEEK, MONTH and ALL end at the given instant itself, which defaults to the current clock time.
 */
fun StatisticsTimeInterval.getEndDateBasedOnInterval(timeInstant: Instant = Clock.System.now()): Long {
    return when (this) {
        StatisticsTimeInterval.WEEK -> timeInstant.epochSeconds
        StatisticsTimeInterval.MONTH -> timeInstant.epochSeconds
        // Only YEAR derives its end through getLastDayOfCurrentYearEpochSeconds on the instant.
        StatisticsTimeInterval.YEAR -> timeInstant.getLastDayOfCurrentYearEpochSeconds()
        StatisticsTimeInterval.ALL -> timeInstant.epochSeconds
    }
}

/**
 * The constant names match database.entities.StatisticsTimeInterval, which toEntity looks up by
 * name.
 */
enum class StatisticsTimeInterval(val timeUnit: Charts.TimeUnit, val size: Int) {
    WEEK(Charts.TimeUnit.DAYS, 7),
    MONTH(Charts.TimeUnit.DAYS, 30),
    YEAR(Charts.TimeUnit.MONTHS, 12),
    /**
     * ALL uses the same 365 count as a year, but as DAYS buckets rather than YEAR's 12 MONTHS.
     */
    ALL(Charts.TimeUnit.DAYS, 365)
}
