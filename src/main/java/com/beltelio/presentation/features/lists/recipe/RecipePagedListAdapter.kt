package com.beltelio.presentation.features.lists.recipe

import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import com.beltelio.presentation.entities.lists.ListType

class RecipePagedListAdapter(
    private val clickListener: RecipeClickListener
) : PagingDataAdapter<ListType.Recipe, RecipeListViewHolder>(Companion) {

    override fun onBindViewHolder(holder: RecipeListViewHolder, position: Int) {
        // getItem returns null for a placeholder whose page is not loaded yet; such rows are left
        // unbound.
        getItem(position)?.let {
            holder.bindData(it, position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecipeListViewHolder {
        return RecipeListViewHolder(parent, clickListener)
    }

    /**
     * Serves as the diff callback passed to the superclass; identity and content checks are both
     * decided by ListType.Recipe.
     */
    companion object : DiffUtil.ItemCallback<ListType.Recipe>() {
        override fun areItemsTheSame(
            oldItem: ListType.Recipe,
            newItem: ListType.Recipe
        ) = oldItem.areItemsTheSame(newItem)

        override fun areContentsTheSame(
            oldItem: ListType.Recipe,
            newItem: ListType.Recipe
        ) = oldItem.areContentsTheSame(newItem)
    }
}
