/*
 * Shows total workout minutes as plain text, using the same layout for content and loading. While
 * loading, the subtitle reads "0" until the real value arrives.
 */
package com.beltelio.presentation.features.profile.statistics

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.widget.TextView
import de.beltelio.app.beltelio.R

@SuppressLint("ViewConstructor")
class TotalWorkoutMinutesCardView(context: Context) : StatisticsWidgetView<Long, Unit>(
    context,
    R.layout.view_statistics_workout_minutes,
    R.layout.view_statistics_workout_minutes,
) {

    override fun refreshContentView(contentView: View, data: Long) {
        // Prints the raw Long, for example 125 becomes "125", with no unit or grouping.
        contentView.findViewById<TextView>(R.id.txtChartSubtitle).text = data.toString()
    }

    override fun refreshLoadingView(loadingView: View, loadingData: Unit) {
        loadingView.findViewById<TextView>(R.id.txtChartSubtitle).text = "0"
    }
}
