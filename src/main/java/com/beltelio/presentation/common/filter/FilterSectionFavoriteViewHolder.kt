/*
 * Shows a filter section as a single toggle. The title comes from the filter caption and the
 * checked state from the first option's active flag. A click passes the filter id and option id to
 * the callback; nothing here changes the filter's state.
 */
package com.beltelio.presentation.common.filter

import android.view.LayoutInflater
import android.view.ViewGroup

import com.beltelio.common.models.Filter
import com.beltelio.presentation.features.filters.FilterPresentation

import de.beltelio.app.beltelio.databinding.ItemFilterToggleBinding

class FilterSectionFavoriteViewHolder private constructor(
    private val binding: ItemFilterToggleBinding,
    private val onFilterClicked: (Filter.Id, Filter.Option.Id) -> Unit
) : FilterViewHolder(binding.root) {

    constructor(
        parent: ViewGroup,
        onFilterClicked: (Filter.Id, Filter.Option.Id) -> Unit
    ) : this(
        ItemFilterToggleBinding.inflate(LayoutInflater.from(parent.context), parent, false),
        onFilterClicked
    )

    override fun bind(data: FilterPresentation) {
        // Throws if the filter has no options, and any options after the first are ignored.
        val option = data.options.first()

        with(binding) {
            txtSectionTitle.text = data.caption
            toggle.isChecked = option.active

            toggle.setOnClickListener {
                onFilterClicked(data.id, option.id)
            }
        }
    }
}
