package com.beltelio.common.models

import com.beltelio.core.extensions.getLastDayOfCurrentYearEpochSeconds
import kotlinx.datetime.Clock
import kotlinx.datetime.Instant

/**
 * Returns epoch seconds; only YEAR ends at the year's last day instead of the given instant.
 */
fun StatisticsTimeInterval.getEndDateBasedOnInterval(timeInstant: Instant = Clock.System.now()): Long {
    return when (this) {
        StatisticsTimeInterval.WEEK -> timeInstant.epochSeconds
        StatisticsTimeInterval.MONTH -> timeInstant.epochSeconds
        StatisticsTimeInterval.YEAR -> timeInstant.getLastDayOfCurrentYearEpochSeconds()
        StatisticsTimeInterval.ALL -> timeInstant.epochSeconds
    }
}

/**
 * The constant names match database.entities.StatisticsTimeInterval, which toEntity looks up by
 * name.
 */
enum class StatisticsTimeInterval {
    WEEK,
    MONTH,
    YEAR,
    ALL
}
