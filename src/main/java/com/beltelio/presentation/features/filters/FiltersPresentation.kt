/*
 * Builds the chips for active selections. The list version joins the chips of every filter into
 * one flat list, and each filter yields one chip per active option, carrying the filter id and the
 * option id.
 */
package com.beltelio.presentation.features.filters

import com.beltelio.common.models.Filter

fun List<Filter>.toActiveFilterChipPresentation(): List<FilterChipPresentation> =
    flatMap(Filter::toActiveFilterChipPresentation)

fun Filter.toActiveFilterChipPresentation(): List<FilterChipPresentation> =
    options
        .filter(Filter.Option::isActive)
        .map { option ->
            FilterChipPresentation(
                filterId = id,
                label = when(val filter = this) {
                    is Filter.SingleChoice -> option.label
                    is Filter.MultipleChoice -> option.label
                    is Filter.ToggleChoice -> filter.label
                },
                filterOptionId = option.id
            )
        }
