/*
 * Binds a filter group header row by putting the group's caption into the category text view,
 * which comes from a binding inflated by default through createFilterGroupBinding.
 */
package com.beltelio.presentation.features.lists

import android.view.ViewGroup
import com.beltelio.presentation.common.lists.InflatedViewHolder
import de.beltelio.app.beltelio.databinding.ItemFilterTitleBinding

internal class LegacyFilterGroupViewHolder(
    parent: ViewGroup,
    private val binding: ItemFilterTitleBinding = createFilterGroupBinding(parent)
) : InflatedViewHolder.LegacyViewHolder<LegacyFilterPresentation.LegacyFilterGroupPresentation>(
    binding.root
) {
    override fun bindData(
        data: LegacyFilterPresentation.LegacyFilterGroupPresentation,
        position: Int
    ) {
        binding.txtFilterCategory.text = data.caption
    }
}
