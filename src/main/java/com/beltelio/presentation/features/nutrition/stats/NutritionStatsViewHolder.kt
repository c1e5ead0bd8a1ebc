/*
 * Binds one nutrition stats item into a list row. The title is the item's date text, and a
 * highlight appears only when that date is today in the system time zone. Of three circles, only
 * the one whose point band contains the item's points is visible.
 */
package com.beltelio.presentation.features.nutrition.stats

import android.view.View
import android.view.ViewGroup
import com.beltelio.core.extensions.isToday
import com.beltelio.core.extensions.toLocalDateTime
import com.beltelio.presentation.common.lists.InflatedViewHolder
import com.beltelio.presentation.entities.nutrition.NutritionStatsItem
import de.beltelio.app.beltelio.databinding.ItemNutritionStatsBinding
import de.beltelio.app.beltelio.databinding.ItemNutritionStatsCircleBinding
import kotlinx.datetime.TimeZone

class NutritionStatsViewHolder(
    parent: ViewGroup,
) : InflatedViewHolder.BindingViewHolder<NutritionStatsItem, ItemNutritionStatsBinding>(
    parent,
    ItemNutritionStatsBinding::inflate,
) {

    /**
     * INVISIBLE rather than GONE keeps a hidden circle's space, so the circles stay in fixed
     * positions; every circle still gets the value text.
     */
    private fun ItemNutritionStatsCircleBinding.refreshCircle(min: Int, max: Int, points: Int) {
        root.visibility = if (points in min..max) View.VISIBLE else View.INVISIBLE
        txtValue.text = points.toString()
    }

    override fun bindData(data: NutritionStatsItem) {
        with(binding) {
            txtTitle.text = data.getDateString(root.context)
            viewHighlight.visibility =
                if (data.date.toLocalDateTime(TimeZone.currentSystemDefault()).isToday()) View.VISIBLE else View.GONE

            // The bands are 0–7, 8–14 and 15–20. For example, 10 points shows only the middle
            // circle, and 21 or a negative value shows none.
            includeCircleTop.refreshCircle(15, 20, data.points)
            includeCircleMiddle.refreshCircle(8, 14, data.points)
            includeCircleBottom.refreshCircle(0, 7, data.points)
        }
    }
}
