/*
 * A paged adapter that creates a ProgramListViewHolder for every view type and binds each loaded
 * item into it.
 */
package com.beltelio.presentation.features.lists.program

import android.view.ViewGroup
import com.beltelio.presentation.common.lists.InflatedViewHolder.LegacyViewHolder
import com.beltelio.presentation.entities.lists.ListType
import com.beltelio.presentation.features.lists.BasePagedListAdapter

class ProgramPagedListAdapter(
    val clickListener: ProgramClickListener
) : BasePagedListAdapter<ListType.Program>() {

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): LegacyViewHolder<ListType> {
        // This is an unchecked cast, since the holder is typed for ListType.Program only. Binds
        // from this adapter pass only Program items.
        return ProgramListViewHolder(
            parent,
            clickListener
        ) as LegacyViewHolder<ListType>
    }

    override fun onBindViewHolder(
        holder: LegacyViewHolder<ListType>,
        position: Int
    ) {
        // getItem returns null for a placeholder that is not loaded yet. In that case the bind is
        // skipped, and the holder keeps whatever it showed before.
        getItem(position)?.apply {
            holder.bindData(this, position)
        }
    }
}
