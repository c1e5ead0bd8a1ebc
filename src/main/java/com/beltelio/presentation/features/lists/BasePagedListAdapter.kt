/*
 * Gives paged RecyclerView adapters one shared item diff, so PagingDataAdapter computes page
 * updates by asking the ListType items themselves.
 */
package com.beltelio.presentation.features.lists

import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil

import com.beltelio.presentation.common.lists.InflatedViewHolder
import com.beltelio.presentation.entities.lists.ListType

/**
 * The adapter and its holders are typed on ListType itself, so any item kind goes through the same
 * diff.
 */
abstract class BasePagedListAdapter<LIST_TYPE : ListType> :
    PagingDataAdapter<ListType, InflatedViewHolder.LegacyViewHolder<ListType>>(DiffCallback())

/**
 * Compares list items by their own areItemsTheSame and areContentsTheSame.
 */
private class DiffCallback : DiffUtil.ItemCallback<ListType>() {
    /**
     * Identity decides whether a row is kept or replaced; content then decides whether a kept row
     * is rebound.
     */
    override fun areItemsTheSame(oldItem: ListType, newItem: ListType): Boolean = oldItem.areItemsTheSame(newItem)

    override fun areContentsTheSame(oldItem: ListType, newItem: ListType): Boolean = oldItem.areContentsTheSame(newItem)
}
