/*
 * Holds a filter for display with its type, caption, optional description and options, collapsed
 * by default, and uses the id's value as its list identifier.
 */
package com.beltelio.presentation.features.filters

import com.beltelio.common.models.Filter
import com.beltelio.presentation.common.recycler.Identifiable

data class FilterPresentation(
    val id: Filter.Id,
    val type: FilterType,
    val caption: String,
    val description: String? = null,
    val options: List<FilterOptionPresentation>,
    val isExpanded: Boolean = false
) : Identifiable {
    override val identifier: String
        get() = id.value
}
