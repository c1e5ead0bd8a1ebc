/*
 * Draws a single or multiple choice filter section: a title, a count of active options, a see
 * more/less link, and a nested grid of options backed by FilterOptionsAdapter. bind stores the
 * section id, and both the option clicks and the see-all click read it, so every callback says
 * which section it came from. When collapsed, at most spanCount times three options are shown.
 * Whether the section is expanded comes only from data.isExpanded. This holder only reports the
 * see-all click and shows the new state once it is bound again.
 */
package com.beltelio.presentation.common.filter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import com.beltelio.common.models.Filter
import com.beltelio.presentation.common.extensions.dp
import com.beltelio.presentation.common.itemdecoration.GridItemDecoration
import com.beltelio.presentation.features.filters.FilterOptionPresentation
import com.beltelio.presentation.features.filters.FilterPresentation
import com.beltelio.shared.R
import de.beltelio.app.beltelio.databinding.ItemFilterSectionBinding
import kotlin.properties.Delegates

class FilterSectionSelectionViewHolder private constructor(
    private val binding: ItemFilterSectionBinding,
    private val onFilterClicked: (urlId: Filter.Id, optionId: Filter.Option.Id) -> Unit,
    private val onExpandFilterClicked: (id: Filter.Id) -> Unit
) : FilterViewHolder(binding.root) {

    /**
     * Set by bind; reading it earlier throws, so the click handlers depend on bind having run
     * first.
     */
    private var filterId: Filter.Id by Delegates.notNull()

    /**
     * Each holder owns its own nested adapter, which adds the current section id to the
     * option-only click.
     */
    private val adapter = FilterOptionsAdapter { filterOption ->
        onFilterClicked(
            filterId,
            filterOption
        )
    }

    /**
     * Lazy so the grid span count is read from the inflated layout on first bind; the cast
     * requires the layout to use a GridLayoutManager.
     */
    private val spanCount by lazy {
        (binding.recyclerView.layoutManager as GridLayoutManager).spanCount
    }

    /**
     * Example: with a span count of 3, up to 9 options are shown while collapsed.
     */
    private val collapsedVisibleFilter by lazy {
        spanCount * COLLAPSED_MAX_FILTER_ROWS
    }

    private fun getActiveFiltersText(filter: FilterPresentation, context: Context): CharSequence {
        // The count is passed both as the plural quantity and as the format argument, so the text
        // matches the number.
        val activeFilterCount = filter.options.count { it.active }
        return context.resources.getQuantityString(
            R.plurals.filter_count,
            activeFilterCount,
            activeFilterCount
        )
    }

    private fun getExpandedTextViewText(filter: FilterPresentation, context: Context): CharSequence {
        return context.getString(
            if (filter.isExpanded) de.beltelio.app.beltelio.R.string.see_less else de.beltelio.app.beltelio.R.string.see_more
        )
    }

    /**
     * take returns the whole list when it has fewer options than the limit.
     */
    private fun getOptionsByExpandedState(
        filter: FilterPresentation,
        maxFiltersVisible: Int
    ): List<FilterOptionPresentation> = when {
        filter.isExpanded -> filter.options
        else -> filter.options.take(maxFiltersVisible)
    }

    override fun bind(data: FilterPresentation) {
        filterId = data.id
        binding.txtSectionTitle.text = data.caption
        val context = binding.root.context
        binding.apply {
            txtActiveFilters.text = getActiveFiltersText(data, context)
            txtActiveFilters.visibility =
                if (data.options.any { it.active }) View.VISIBLE else View.GONE
            txtSeeAll.text = getExpandedTextViewText(data, context)
            // Example: 10 options with a limit of 9 show the link and only 9 options while
            // collapsed; 9 options hide it.
            txtSeeAll.visibility =
                if (data.options.size > collapsedVisibleFilter) View.VISIBLE else View.GONE

            adapter.setNewFilters(getOptionsByExpandedState(data, collapsedVisibleFilter))
        }
    }

    private companion object {
        private const val COLLAPSED_MAX_FILTER_ROWS = 3
    }

    constructor(
        parent: ViewGroup,
        onFilterClicked: (urlId: Filter.Id, optionId: Filter.Option.Id) -> Unit,
        onExpandFilterClicked: (id: Filter.Id) -> Unit
    ) : this(
        ItemFilterSectionBinding
            .inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            ),
        onFilterClicked,
        onExpandFilterClicked
    ) {
        // Done once per holder in the constructor, so rebinds never attach a second adapter or
        // stack decorations.
        binding.recyclerView.adapter = adapter
        binding.recyclerView.addItemDecoration(
            GridItemDecoration(
                spacing = binding.root.context.dp(8),
            )
        )
        // filterId is read at click time, so the click reports the section currently bound.
        binding.txtSeeAll.setOnClickListener {
            onExpandFilterClicked(filterId)
        }
    }
}
