/*
 * Maps a StatisticsTimeInterval to how its bar chart is labelled, sized and titled.
 * formatChartXValue turns an x value back into a date. It reads the value as epoch days for WEEK,
 * MONTH and ALL, and as epoch months for YEAR, so it has to be paired with bar data built with the
 * matching time unit. getChartTitleString goes through stringResourceBasedOnChartType to choose
 * between the workouts and calories resource sets, then fills in a year.
 */
package com.beltelio.presentation.common.extensions

import android.content.Context

import com.beltelio.common.models.StatisticsTimeInterval
import com.beltelio.common.models.StatisticsType
import com.beltelio.core.extensions.getDateFromEpochDays
import com.beltelio.core.extensions.getDateFromEpochMonths
import com.beltelio.core.extensions.getYearIn
import com.beltelio.presentation.entities.shortName
import com.beltelio.shared.R

import kotlinx.datetime.Clock
import kotlinx.datetime.LocalDate
import kotlinx.datetime.TimeZone

fun StatisticsTimeInterval.formatChartXValue(): (
    context: Context,
    value: Int
) -> String = { context, value ->
    when (this) {
        // The short day name comes from a string resource, so this letter follows the device
        // language. The YEAR letter instead comes from the English enum name, so JANUARY, JUNE and
        // JULY all show "J".
        StatisticsTimeInterval.WEEK -> context.string(
            LocalDate.getDateFromEpochDays(value).dayOfWeek.shortName
        ).first().toString()
        StatisticsTimeInterval.MONTH,
        StatisticsTimeInterval.ALL -> LocalDate.getDateFromEpochDays(value).dayOfMonth.toString()
        StatisticsTimeInterval.YEAR -> LocalDate.getDateFromEpochMonths(value).month.name.first().toString()
    }
}

private val StatisticsTimeInterval.caloriesStringResource
    get() = when (this) {
        StatisticsTimeInterval.WEEK -> R.string.statistics_calories_week
        StatisticsTimeInterval.MONTH -> R.string.statistics_calories_month
        StatisticsTimeInterval.YEAR -> R.string.statistics_calories_year
        StatisticsTimeInterval.ALL -> R.string.statistics_calories_all
    }

/**
 * Bar width in dp: WEEK gets 8 and every other interval gets 5.
 */
val StatisticsTimeInterval.chartBarWidthDp
    get() = when (this) {
        StatisticsTimeInterval.WEEK -> 8
        StatisticsTimeInterval.MONTH, StatisticsTimeInterval.YEAR, StatisticsTimeInterval.ALL -> 5
    }

/**
 * The default year is read from the clock in the device time zone on each call. It is passed as
 * the only format argument to the chosen resource.
 */
fun StatisticsTimeInterval.getChartTitleString(
    chartType: StatisticsType.BarChart,
    context: Context,
    year: Int = Clock.System.now().getYearIn(TimeZone.currentSystemDefault())
): String {
    return context.string(
        stringResourceBasedOnChartType(chartType),
        year
    )
}

/**
 * The when covers both bar chart types, so a new chart type will not compile until it is given a
 * resource set here.
 */
private fun StatisticsTimeInterval.stringResourceBasedOnChartType(chartType: StatisticsType.BarChart) =
    when (chartType) {
        StatisticsType.BarChart.Workouts -> workoutsStringResource
        StatisticsType.BarChart.Calories -> caloriesStringResource
    }

val StatisticsTimeInterval.titleRes
    get() = when (this) {
        StatisticsTimeInterval.WEEK -> R.string.statistics_time_interval_week
        StatisticsTimeInterval.MONTH -> R.string.statistics_time_interval_month
        StatisticsTimeInterval.YEAR -> R.string.statistics_time_interval_year
        StatisticsTimeInterval.ALL -> R.string.statistics_time_interval_all
    }

private val StatisticsTimeInterval.workoutsStringResource
    get() = when (this) {
        StatisticsTimeInterval.WEEK -> R.string.statistics_workouts_week
        StatisticsTimeInterval.MONTH -> R.string.statistics_workouts_month
        StatisticsTimeInterval.YEAR -> R.string.statistics_workouts_year
        StatisticsTimeInterval.ALL -> R.string.statistics_workouts_all
    }

val StatisticsTimeInterval.xAxisLabelCount
    get() = when (this) {
        StatisticsTimeInterval.WEEK -> 7
        StatisticsTimeInterval.MONTH -> 6
        StatisticsTimeInterval.YEAR, StatisticsTimeInterval.ALL -> 12
    }
