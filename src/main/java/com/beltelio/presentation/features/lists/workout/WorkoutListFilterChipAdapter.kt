/*
 * Shows the active filters as removable chips. setNewFilters replaces the list, and the observable
 * delegate then diffs the old list against the new one and sends the changes to the RecyclerView.
 * Tapping a chip reports its filter id to the callback supplied at construction.
 */
package com.beltelio.presentation.features.lists.workout

import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import com.beltelio.presentation.common.ListChip
import com.beltelio.presentation.common.recycler.DiffCallback
import com.beltelio.presentation.features.filters.FilterChipPresentation

import de.beltelio.app.beltelio.R

import kotlin.properties.Delegates

class WorkoutListFilterChipAdapter(
    private val onRemoveFilterClicked: (filterId: String) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Every assignment runs calculateDiff synchronously on the calling thread before
     * dispatchUpdatesTo notifies this adapter of inserts, removals and moves.
     */
    private var filters: List<FilterChipPresentation> by Delegates.observable(emptyList()) { _, oldList, newList ->
        val diff = DiffCallback(oldList, newList)
        DiffUtil.calculateDiff(diff).dispatchUpdatesTo(this)
    }

    override fun getItemCount(): Int = filters.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // onCreateViewHolder only creates this ViewHolder, so the check holds; any other holder
        // type throws IllegalArgumentException.
        require(holder is ViewHolder)
        val item = filters[position]
        holder.bind(item.filterId.value, item.label)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return ViewHolder(parent, onRemoveFilterClicked)
    }

    @JvmName("setNewFilters")
    fun setNewFilters(filters: List<FilterChipPresentation>) {
        this.filters = filters
    }

    class ViewHolder private constructor(private val chip: ListChip,
                                         private val onRemoveFilterClicked: (filterId: String) -> Unit)
        : RecyclerView.ViewHolder(chip) {

        constructor(parent: ViewGroup,
                    onRemoveClicked: (filterId: String) -> Unit) : this(ListChip(parent.context), onRemoveClicked)

        fun bind(filterId: String, label: String) {
            chip.setText(label)
            chip.setTextColorRes(R.color.primary)
            chip.setIcon(com.beltelio.shared.R.drawable.ic_close_circle)
            // The listener is replaced on each bind, so a recycled chip removes the filter it
            // currently shows, not the one it showed before.
            chip.setOnClickListener { onRemoveFilterClicked(filterId) }
        }
    }
}
