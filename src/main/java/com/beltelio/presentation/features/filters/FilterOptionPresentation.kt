/*
 * Holds one filter option for display, with its label, active flag and optional image; its list
 * identifier is the id's value.
 */
package com.beltelio.presentation.features.filters

import com.beltelio.common.models.Filter
import com.beltelio.presentation.common.recycler.Identifiable
import java.net.URL

data class FilterOptionPresentation(
    val id: Filter.Option.Id,
    val label: String,
    val active: Boolean,
    val imageUrl: URL? = null
) : Identifiable {
    override val identifier: String
        get() = id.value
}
