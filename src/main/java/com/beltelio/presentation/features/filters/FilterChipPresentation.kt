package com.beltelio.presentation.features.filters

import com.beltelio.common.models.Filter
import com.beltelio.presentation.common.recycler.Identifiable

data class FilterChipPresentation(
    val filterId: Filter.Id,
    val label: String,
    val filterOptionId: Filter.Option.Id,
) : Identifiable {
    /**
     * Filter id and option id joined by a colon, e.g. 5 and 12 give "5:12".
     */
    override val identifier: String
        get() = "${filterId.value}:${filterOptionId.value}"
}
