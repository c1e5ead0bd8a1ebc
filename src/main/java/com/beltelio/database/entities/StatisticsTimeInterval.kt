/*
 * Names four statistics time spans: a week, a month, a year, or all time.
 */
package com.beltelio.database.entities

enum class StatisticsTimeInterval {
    WEEK,
    MONTH,
    YEAR,
    ALL
}
