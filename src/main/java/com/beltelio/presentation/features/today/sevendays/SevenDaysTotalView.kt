/*
 * Renders one statistics tile for a seven-day total: bind takes a bar-chart statistic type paired
 * with its count, picks the title text and tinted icon for that type, and writes the count as
 * plain digits.
 */
package com.beltelio.presentation.features.today.sevendays

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import com.beltelio.common.models.StatisticsType
import com.beltelio.presentation.common.extensions.setTintedBackgroundVectorResource

import de.beltelio.app.beltelio.R

/**
 * Only the single Context constructor exists, so this view is built in code rather than inflated
 * from XML attributes.
 */
@SuppressLint("ViewConstructor")
class SevenDaysTotalView constructor(
    context: Context
) : FrameLayout(context) {

    init {
        LayoutInflater.from(context).inflate(R.layout.dashboard_item_statistics, this)
    }

    private val statsIcon = findViewById<ImageView>(R.id.imgStatsType)
    private val statsTypeTitle = findViewById<TextView>(R.id.txtStatsType)
    private val statsValue = findViewById<TextView>(R.id.txtStatsValue)

    private fun setStatsTitleIcon(stats: StatisticsType.BarChart) {
        // Used as an expression, this when must cover every BarChart case; both cases use the same
        // primary tint and differ only in the drawable.
        when (stats) {
            StatisticsType.BarChart.Workouts -> Pair(com.beltelio.shared.R.drawable.ic_workouts, R.color.primary)
            StatisticsType.BarChart.Calories -> Pair(com.beltelio.shared.R.drawable.ic_calories, R.color.primary)
        }.apply {
            statsIcon.setTintedBackgroundVectorResource(first, second)
        }
    }

    private fun setStatsTitleText(stats: StatisticsType.BarChart) {
        when (stats) {
            StatisticsType.BarChart.Workouts -> statsTypeTitle.setText(com.beltelio.shared.R.string.seven_days_widget_workouts)
            StatisticsType.BarChart.Calories -> statsTypeTitle.setText(com.beltelio.shared.R.string.seven_days_widget_calories)
        }
    }

    private fun updateStatsValue(stats: Pair<StatisticsType.BarChart, Int>) {
        // Unlike the step counts, toString applies no locale grouping, so 12345 shows as 12345.
        statsValue.text = stats.second.toString()
    }

    fun bind(stats: Pair<StatisticsType.BarChart, Int>) {
        setStatsTitleText(stats.first)
        setStatsTitleIcon(stats.first)
        updateStatsValue(stats)
    }
}
