/*
 * Inflates the dashboard statistics item and fills it from a chart-type/count pair: the type picks
 * the icon and title, and the count becomes the value text. The views are looked up once at
 * construction and reused on each bind.
 */
package com.beltelio.presentation.features.today.widgets

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.beltelio.common.models.StatisticsType.BarChart
import com.beltelio.presentation.common.extensions.setTintedBackgroundVectorResource

import de.beltelio.app.beltelio.R

class StatisticsCardViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    constructor(parent: ViewGroup) : this(
        LayoutInflater
            .from(parent.context)
            .inflate(R.layout.dashboard_item_statistics, parent, false)
    )

    private val statsIcon: ImageView = itemView.findViewById(R.id.imgStatsType)
    private val statsTypeTitle: TextView = itemView.findViewById(R.id.txtStatsType)
    private val statsValue: TextView = itemView.findViewById(R.id.txtStatsValue)

    private fun setStatsTitleIcon(stats: BarChart) {
        // Both chart types share the primary tint; this when is exhaustive over BarChart, so a new
        // type needs a branch here and in setStatsTitleText.
        val (resId, tintColor) = when (stats) {
            BarChart.Calories -> com.beltelio.shared.R.drawable.ic_calories to R.color.primary
            BarChart.Workouts -> com.beltelio.shared.R.drawable.ic_workouts to R.color.primary
        }
        statsIcon.setTintedBackgroundVectorResource(resId, tintColor)
    }

    private fun setStatsTitleText(stats: BarChart) {
        statsTypeTitle.setText(
            when (stats) {
                BarChart.Calories -> com.beltelio.shared.R.string.seven_days_widget_calories
                BarChart.Workouts -> com.beltelio.shared.R.string.seven_days_widget_workouts
            }
        )
    }

    private fun updateStatsValue(stats: Pair<BarChart, Int>) {
        // Shown as the plain decimal Int, with no grouping or units.
        statsValue.text = stats.second.toString()
    }

    /**
     * Sets every field on each call, so a recycled holder keeps nothing from its previous item.
     */
    fun bind(stats: Pair<BarChart, Int>) {
        setStatsTitleText(stats.first)
        setStatsTitleIcon(stats.first)
        updateStatsValue(stats)
    }
}
