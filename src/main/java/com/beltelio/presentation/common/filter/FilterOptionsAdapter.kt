/*
 * Shows the options of one filter section as a flat list of FilterOptionViewHolder rows. Assigning
 * a new list diffs it against the old one, as in FilterAdapter. Each bind passes the label, active
 * state and image URL to the holder. It also installs a click listener that reports the bound
 * option's id.
 */
package com.beltelio.presentation.common.filter

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.beltelio.common.models.Filter
import com.beltelio.presentation.common.recycler.DiffCallback
import com.beltelio.presentation.features.filters.FilterOptionPresentation
import kotlin.properties.Delegates

class FilterOptionsAdapter(
    private val onFilterClicked: (filterId: Filter.Option.Id) -> Unit
) : RecyclerView.Adapter<FilterOptionViewHolder>() {

    private var options: List<FilterOptionPresentation> by Delegates.observable(emptyList()) { _, old, new ->
        DiffUtil.calculateDiff(DiffCallback(old, new)).dispatchUpdatesTo(this)
    }

    override fun getItemCount(): Int = options.size

    @JvmName("setNewFilters")
    fun setNewFilters(options: List<FilterOptionPresentation>) {
        this.options = options
    }

    override fun onBindViewHolder(holder: FilterOptionViewHolder, position: Int) {
        val option = options[position]
        // The image URL is turned into a string, while null stays null, so that row gets no image.
        holder.bind(option.label, option.active, option.imageUrl?.toString())
        // The listener is replaced on every bind and captures the option bound at that moment, so
        // a recycled row reports the option it now shows.
        holder.itemView.setOnClickListener {
            onFilterClicked(option.id)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FilterOptionViewHolder =
        FilterOptionViewHolder(parent)
}
