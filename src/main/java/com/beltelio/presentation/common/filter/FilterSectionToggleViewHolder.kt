/*
 * Shows one filter section as a row with a title, a description and a toggle whose state comes
 * from the filter's first option. The secondary constructor inflates the row layout. bind then
 * fills the views and sends the filter and option ids to the callback when the toggle is tapped.
 */
package com.beltelio.presentation.common.filter

import android.view.LayoutInflater
import android.view.ViewGroup
import com.beltelio.common.models.Filter
import com.beltelio.presentation.features.filters.FilterPresentation
import com.beltelio.shared.R
import de.beltelio.app.beltelio.databinding.ItemFilterToggleBinding

class FilterSectionToggleViewHolder private constructor(
  private val binding: ItemFilterToggleBinding,
  private val onFilterClicked: (Filter.Id, Filter.Option.Id) -> Unit,
) : FilterViewHolder(binding.root) {

  /**
   * Inflates with attachToRoot false because RecyclerView attaches the row itself. The parent only
   * supplies the context and layout params.
   */
  constructor(
    parent: ViewGroup,
    onFilterClicked: (Filter.Id, Filter.Option.Id) -> Unit,
  ) : this(
    binding = ItemFilterToggleBinding.inflate(
      LayoutInflater.from(parent.context),
      parent,
      false
    ),
    onFilterClicked = onFilterClicked
  )

  override fun bind(data: FilterPresentation) {
    // Only the first option is read. An empty options list makes first() throw
    // NoSuchElementException.
    val selectedFilterOption = data.options.first()

    binding.txtSectionTitle.text = data.caption
    binding.txtDescription.text = data.description ?: fallbackSubtitle()
    binding.toggle.isChecked = selectedFilterOption.active

    // setOnClickListener replaces the listener from any earlier bind, so a recycled holder reports
    // only the ids of its current data.
    binding.toggle.setOnClickListener {
      onFilterClicked(data.id, selectedFilterOption.id)
    }
  }

  private fun fallbackSubtitle(): String =
    binding.root.context.getString(R.string.toggle_filter_subtitle)
}
