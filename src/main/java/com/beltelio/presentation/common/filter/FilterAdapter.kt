/*
 * Shows a list of filter sections, picking one of two row layouts for each section from its type.
 * A new list arrives through setNewFilters, and the observable delegate diffs it against the
 * previous list so only changed positions are redrawn. The two click callbacks passed to the
 * constructor are handed to every holder it creates, so clicks go back to whoever owns the adapter
 * and are not handled here.
 */
package com.beltelio.presentation.common.filter

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.beltelio.common.models.Filter
import com.beltelio.presentation.common.recycler.DiffCallback
import com.beltelio.presentation.features.filters.FilterPresentation
import com.beltelio.presentation.features.filters.FilterType
import kotlin.properties.Delegates

class FilterAdapter(
    private val onFilterClicked: (urlId: Filter.Id, optionId: Filter.Option.Id) -> Unit,
    private val onExpandFilterClicked: (id: Filter.Id) -> Unit
) : RecyclerView.Adapter<FilterViewHolder>() {

    /**
     * Each assignment diffs the old and new lists on the calling thread before returning, then
     * dispatches the changes to this adapter.
     */
    private var filters: List<FilterPresentation> by Delegates.observable(emptyList()) { _, old, new ->
        DiffUtil.calculateDiff(
            DiffCallback(
                old,
                new
            )
        ).dispatchUpdatesTo(this)
    }

    override fun getItemCount(): Int = filters.size

    /**
     * Single and multiple choice sections share one layout, and toggle sections use the other; the
     * when must cover every FilterType value to be used as the return value.
     */
    override fun getItemViewType(position: Int): Int {
        return when (filters[position].type) {
            FilterType.TOGGLE_CHOICE -> TOGGLE_VIEW_TYPE
            FilterType.SINGLE_CHOICE, FilterType.MULTIPLE_CHOICE -> CHOICE_VIEW_TYPE
        }
    }

    @JvmName("setNewFilters")
    fun setNewFilters(filters: List<FilterPresentation>) {
        this.filters = filters
    }

    override fun onBindViewHolder(holder: FilterViewHolder, position: Int) =
        holder.bind(filters[position])

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FilterViewHolder {
        // Only the two constants from getItemViewType can arrive here, so the else branch is
        // reached only if a new view type is added there and not here.
        return when (viewType) {
            TOGGLE_VIEW_TYPE -> FilterSectionToggleViewHolder(
                parent = parent,
                onFilterClicked = onFilterClicked
            )
            CHOICE_VIEW_TYPE -> FilterSectionSelectionViewHolder(
                onFilterClicked = onFilterClicked,
                parent = parent,
                onExpandFilterClicked = onExpandFilterClicked
            )
            else -> throw IllegalStateException("No ViewHolder provided for $viewType")
        }
    }

    companion object {
        /**
         * The values only need to differ from each other, because getItemViewType returns them and
         * onCreateViewHolder matches them.
         */
        private const val TOGGLE_VIEW_TYPE = 1
        private const val CHOICE_VIEW_TYPE = 2
    }

}
