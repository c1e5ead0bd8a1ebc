/*
 * Feeds paged NutritionStatsItem rows into NutritionStatsViewHolder. The diff callback treats
 * items with the same date as the same row, and rebinds a row only when its date or points differ.
 */
package com.beltelio.presentation.features.nutrition.stats

import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import com.beltelio.presentation.entities.nutrition.NutritionStatsItem

class NutritionStatsAdapter : PagingDataAdapter<NutritionStatsItem, NutritionStatsViewHolder>(
    DIFF_CALLBACK
) {
    companion object {
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<NutritionStatsItem>() {
            override fun areItemsTheSame(
                oldItem: NutritionStatsItem,
                newItem: NutritionStatsItem,
            ): Boolean {
                // The date is the row identity, so two items for one day count as one row.
                return oldItem.date == newItem.date
            }

            override fun areContentsTheSame(
                oldItem: NutritionStatsItem,
                newItem: NutritionStatsItem,
            ): Boolean {
                // Only date and points are compared, so a change to any other field leaves the
                // existing row unrebound.
                return oldItem.date == newItem.date && oldItem.points == newItem.points
            }
        }
    }

    override fun onBindViewHolder(holder: NutritionStatsViewHolder, position: Int) {
        val item = getItem(position)
        // getItem returns null for placeholders that are not loaded yet, and those rows are left
        // unbound.
        if (item != null) {
            holder.bindData(item)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NutritionStatsViewHolder {
        return NutritionStatsViewHolder(parent)
    }
}
