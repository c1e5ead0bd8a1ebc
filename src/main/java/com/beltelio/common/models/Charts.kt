/*
 * Bar-chart data holding a total, a time unit and dated points, each point mapping series to
 * integer values.
 */
package com.beltelio.common.models

import kotlinx.datetime.Instant

data class Charts(
    val chartType: StatisticsType.BarChart,
    val total: Int,
    val timeUnit: TimeUnit,
    val data: List<Point>,
) {
    data class Point(
        val date: Instant,
        val values: Map<Series, Int>,
    ) {
        @Suppress("unused")
        enum class Series {
            BELTELIO, PROGRAM, EXTRA
        }
    }

    /**
     * parameterName holds each unit's lowercase string, so DAYS gives "days".
     */
    enum class TimeUnit(val parameterName: String) {
        DAYS("days"),
        MONTHS("months"),
    }
}
