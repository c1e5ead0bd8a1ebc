/*
 * Card showing total workout minutes as plain text. Content writes the number into the subtitle;
 * loading uses the same layout and writes 0 into that same view.
 */
package com.beltelio.presentation.features.statistics

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.widget.TextView
import de.beltelio.app.beltelio.R

@SuppressLint("ViewConstructor")
class TotalWorkoutMinutesCardView(context: Context) : StatisticsWidgetView<Long, Unit>(
    context,
    contentLayoutRes = R.layout.view_statistics_workout_minutes,
    loadingLayoutRes = R.layout.view_statistics_workout_minutes,
) {

    override fun refreshContentView(contentView: View, data: Long) {
        // Long.toString gives bare digits with no grouping, so 1500 shows as 1500.
        contentView.findViewById<TextView>(R.id.txtChartSubtitle).text = data.toString()
    }

    override fun refreshLoadingView(loadingView: View, loadingData: Unit) {
        loadingView.findViewById<TextView>(R.id.txtChartSubtitle).text = "0"
    }
}
