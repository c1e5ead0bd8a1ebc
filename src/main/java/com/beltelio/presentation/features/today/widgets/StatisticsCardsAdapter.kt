/*
 * Feeds chart-type/count pairs to StatisticsCardViewHolder, one card per pair in list order.
 */
package com.beltelio.presentation.features.today.widgets

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.beltelio.common.models.StatisticsType.BarChart

class StatisticsCardsAdapter : RecyclerView.Adapter<StatisticsCardViewHolder>() {

    private var statistics: List<Pair<BarChart, Int>> = emptyList()

    override fun getItemCount() = statistics.size

    fun setStatistics(statistics: List<Pair<BarChart, Int>>) {
        // Replaces the whole list and rebinds every item without diffing; an empty list shows no
        // cards.
        this.statistics = statistics
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: StatisticsCardViewHolder, position: Int) {
        holder.bind(statistics[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StatisticsCardViewHolder =
        StatisticsCardViewHolder(parent)
}
