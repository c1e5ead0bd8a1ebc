/*
 * Turns a Charts model into MPAndroidChart bar data, and picks the matching tooltip text,
 * disclaimer, series labels and colours. toBarDataSet asks getSeriesList which series to stack. It
 * then builds one stacked BarEntry per data point with getFloatArray and places each entry on the
 * x axis by whole days or months since the epoch. The order of getSeriesList sets which colour
 * from the passed list each stack segment gets, so a colour list built from that list through
 * getSeriesData lines up with the segments.
 */
package com.beltelio.presentation.common.extensions

import android.content.Context
import android.graphics.Color

import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.beltelio.common.models.Charts
import com.beltelio.common.models.StatisticsType
import com.beltelio.presentation.entities.StatisticsSeriesData
import com.beltelio.shared.R

import kotlinx.datetime.Instant
import kotlinx.datetime.TimeZone
import kotlinx.datetime.daysUntil
import kotlinx.datetime.monthsUntil

/**
 * Returns a formatter rather than a string, so the chart can call it later with the highlighted
 * value. For Workouts the value both picks the plural form and fills in the number, so 1 and 3 can
 * use different wording.
 */
fun Charts.formatToolTipValue(): (context: Context, value: Int) -> String = { context, value ->
    when (chartType) {
        StatisticsType.BarChart.Workouts -> context.resources.getQuantityString(
            R.plurals.workouts_number,
            value,
            value,
        )
        StatisticsType.BarChart.Calories -> context.string(
            R.string.workout_calories,
            value,
        )
    }
}

/**
 * Only the calories chart has a disclaimer; workouts return null.
 */
fun Charts.getDisclaimerRes(): Int? = when (chartType) {
    StatisticsType.BarChart.Calories -> R.string.statistics_calories_disclaimer
    StatisticsType.BarChart.Workouts -> null
}

// One value per series, in the given order; series without a value count as zero.
private fun getFloatArray(
    point: Charts.Point,
    series: List<Charts.Point.Series>
) = series.map { point.values[it]?.toFloat() ?: 0f }.toFloatArray()

fun Charts.Point.Series.getSeriesData(): StatisticsSeriesData = when (this) {
    Charts.Point.Series.BELTELIO -> StatisticsSeriesData(
        R.string.statistics_series_beltelio,
        R.color.goal_fatburn
    )
    Charts.Point.Series.PROGRAM -> StatisticsSeriesData(
        R.string.statistics_series_program,
        R.color.primary03
    )
    Charts.Point.Series.EXTRA -> StatisticsSeriesData(
        R.string.statistics_series_extra,
        R.color.statistics_series_extra
    )
}

/**
 * The order here is the order of values inside each stacked bar, so workouts bars carry PROGRAM
 * first and EXTRA second, while calories bars hold one value.
 */
fun Charts.getSeriesList(): List<Charts.Point.Series> = when (chartType) {
    StatisticsType.BarChart.Calories -> listOf(Charts.Point.Series.BELTELIO)
    StatisticsType.BarChart.Workouts -> listOf(
        Charts.Point.Series.PROGRAM,
        Charts.Point.Series.EXTRA
    )
}

fun Charts.toBarDataSet(
    colors: List<Int>
): BarDataSet {
    val seriesList = getSeriesList()
    // Both counts start at the epoch instant and use the device time zone. A point exactly seven
    // days after the epoch gets x = 7 with DAYS, and the same instant can land on a neighbouring
    // day in another zone.
    val zeroInstant = Instant.fromEpochSeconds(0)
    // The x value is the number of days or months since the epoch.
    val barEntries = when (timeUnit) {
        Charts.TimeUnit.DAYS -> data.map { point ->
            BarEntry(
                zeroInstant.daysUntil(point.date, TimeZone.currentSystemDefault()).toFloat(),
                getFloatArray(
                    point,
                    seriesList
                )
            )
        }
        Charts.TimeUnit.MONTHS -> data.map { point ->
            BarEntry(
                zeroInstant.monthsUntil(point.date, TimeZone.currentSystemDefault()).toFloat(),
                getFloatArray(
                    point,
                    seriesList
                )
            )
        }
    }
    // The empty label gives the data set no legend name. Values are not drawn on the bars, and a
    // tapped bar gets a white highlight at alpha 128 of 255, about half transparent.
    return BarDataSet(barEntries, "").apply {
        setDrawValues(false)
        setColors(colors)
        isHighlightEnabled = true
        highLightColor = Color.WHITE
        highLightAlpha = 128
    }
}
