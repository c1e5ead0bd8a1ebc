/*
 * Shows the nutrition plan cards through a DiffUtil-backed ListAdapter, choosing each holder from
 * the item's own viewType. The active-plan type gets NutritionListActiveViewHolder and every other
 * type gets NutritionListViewHolder with the access scope. The companion object serves as the diff
 * callback. It matches items by imageResId and compares their contents with equals.
 */
package com.beltelio.presentation.features.nutrition.list

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import com.beltelio.common.models.User
import com.beltelio.presentation.common.lists.InflatedViewHolder
import com.beltelio.presentation.entities.nutrition.NutritionListCardData

/**
 * The adapter to display the Nutrition Plan items
 */
class NutritionListAdapter(
    private val clickListener: NutritionListClickListener,
    private val accessScope: User.AccessScope
) : ListAdapter<NutritionListCardData, InflatedViewHolder<NutritionListCardData>>(Companion) {

    override fun getItemViewType(position: Int): Int {
        return getItem(position).viewType
    }

    override fun onBindViewHolder(holder: InflatedViewHolder<NutritionListCardData>, position: Int) {
        // The position is passed so holders can adjust their layout to where they sit in the list.
        holder.bindData(getItem(position), position)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): InflatedViewHolder<NutritionListCardData> {
        // Any viewType other than VT_ACTIVE_NUTRITION, including unexpected values, falls through
        // to the regular holder.
        return if (viewType == NutritionListCardData.VT_ACTIVE_NUTRITION)
            NutritionListActiveViewHolder(parent, clickListener)
        else NutritionListViewHolder(parent, clickListener, accessScope)
    }

    companion object : DiffUtil.ItemCallback<NutritionListCardData>() {
        override fun areItemsTheSame(
            oldItem: NutritionListCardData,
            newItem: NutritionListCardData
        ): Boolean {
            // Two cards that share an imageResId count as the same item, so a change between them
            // is shown as a content update, not a removal and insertion.
            return oldItem.imageResId == newItem.imageResId
        }

        override fun areContentsTheSame(
            oldItem: NutritionListCardData,
            newItem: NutritionListCardData
        ): Boolean {
            // Any difference that equals detects triggers a rebind of that item.
            return oldItem == newItem
        }
    }
}
