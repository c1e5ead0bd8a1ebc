/*
 * Binds paged workout items to legacy workout view holders and hands clicks to the listener given
 * at construction.
 */
package com.beltelio.presentation.features.lists.workout

import android.view.ViewGroup

import com.beltelio.presentation.common.lists.InflatedViewHolder
import com.beltelio.presentation.entities.lists.ListType
import com.beltelio.presentation.features.lists.BasePagedListAdapter

open class LegacyWorkoutPagedListAdapter(
    private val clickListener: LegacyWorkoutClickListener
) : BasePagedListAdapter<ListType.Workout>() {

    override fun onBindViewHolder(holder: InflatedViewHolder.LegacyViewHolder<ListType>, position: Int) {
        // A null item leaves the holder unbound, so it keeps whatever it showed before.
        getItem(position)?.let { holder.bindData(it, position) }
    }

    @Suppress("UNCHECKED_CAST")
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): InflatedViewHolder.LegacyViewHolder<ListType> {
        // Every view type gets the same holder, and the cast widens its item type to ListType so
        // it matches the base adapter's signature.
        return LegacyWorkoutListViewHolder(parent, clickListener) as InflatedViewHolder.LegacyViewHolder<ListType>
    }
}
