/*
 * Adapts a list of NutritionEnterPointsToggle items for a RecyclerView. The companion callback
 * lets ListAdapter diff each submitted list, and every holder is handed the two click listeners
 * when it is created, so set them before the first layout.
 */
package com.beltelio.presentation.features.nutrition.enterpoints

import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter

import com.beltelio.common.models.Nutrition

import kotlin.properties.Delegates

internal class NutritionEnterPointsAdapter : ListAdapter<NutritionEnterPointsToggle, NutritionPlanActionViewHolder>(Companion) {

    companion object : DiffUtil.ItemCallback<NutritionEnterPointsToggle>() {

        override fun areItemsTheSame(
            oldItem: NutritionEnterPointsToggle,
            newItem: NutritionEnterPointsToggle
        ): Boolean = oldItem.action.id == newItem.action.id

        /**
         * Contents match only when both the action id and the planAction id match, and two null
         * planActions count as equal. A toggle that gains or loses its plan action is rebound, but
         * changes to other fields are not detected.
         */
        override fun areContentsTheSame(
            oldItem: NutritionEnterPointsToggle,
            newItem: NutritionEnterPointsToggle
        ): Boolean = oldItem.action.id == newItem.action.id &&
                oldItem.planAction?.id == newItem.planAction?.id
    }

    var deleteClickListener: ((Nutrition.Plan.Action) -> Unit)? = null

    var createClickListener: ((Nutrition.Action) -> Unit)? = null

    /**
     * Every assignment, even of an equal list, calls notifyDataSetChanged and rebinds all visible
     * rows.
     */
    var actionsFromCurrentDate: List<Nutrition.Plan.Action> by Delegates.observable(emptyList<Nutrition.Plan.Action>()) { _, _, _ ->
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: NutritionPlanActionViewHolder, position: Int) {
        val dataItem = getItem(position)
        holder.bindData(dataItem)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NutritionPlanActionViewHolder =
        NutritionPlanActionViewHolder(parent, deleteClickListener, createClickListener)

}
