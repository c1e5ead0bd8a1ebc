/*
 * Adapts a paged list of recipe items to views. Each holder it creates is a RecipeListViewHolder
 * sharing the one click listener, and binding passes both the item at a position and that position
 * to the holder.
 */
package com.beltelio.presentation.features.lists.recipe

import android.view.ViewGroup
import com.beltelio.presentation.common.lists.InflatedViewHolder.LegacyViewHolder
import com.beltelio.presentation.entities.lists.ListType
import com.beltelio.presentation.features.lists.BasePagedListAdapter

class RecipePagedListAdapter(
    private val clickListener: RecipeClickListener
) : BasePagedListAdapter<ListType.Recipe>() {

    override fun onBindViewHolder(holder: LegacyViewHolder<ListType>, position: Int) {
        // When getItem returns null, binding is skipped and the holder keeps the content it showed
        // before.
        getItem(position)?.let {
            holder.bindData(it, position)
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LegacyViewHolder<ListType> {
        // The cast holds because the adapter only holds ListType.Recipe items.
        return RecipeListViewHolder(parent, clickListener) as LegacyViewHolder<ListType>
    }
}
