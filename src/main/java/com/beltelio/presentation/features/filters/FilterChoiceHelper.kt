package com.beltelio.presentation.features.filters

import com.beltelio.common.models.Filter
import com.beltelio.common.models.FilterChoice

/**
 * Each branch calls its own subtype's copy, so the result keeps the concrete type.
 */
internal fun Filter.copy(options: List<Filter.Option>): Filter = when (this) {
    is Filter.SingleChoice -> copy(options = options)
    is Filter.MultipleChoice -> copy(options = options)
    is Filter.ToggleChoice -> copy(options = options)
}

/**
 * One chip for a choice of the older filter model: keyed by the choice's field, labelled with its
 * active options, and naming the first active option.
 */
fun FilterChoice<*>.toChipPresentations(): FilterChipPresentation {
    val active = options.filter { it.isActive }
    return FilterChipPresentation(
        filterId = Filter.Id(field),
        label = active.joinToString { it.label },
        filterOptionId = Filter.Option.Id(active.firstOrNull()?.value.toString()),
    )
}
