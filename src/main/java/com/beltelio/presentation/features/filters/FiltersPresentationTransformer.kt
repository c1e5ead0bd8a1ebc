/*
 * Maps a domain filter to its screen model and sets its type from the filter's subclass. Each
 * option is marked active by asking the caller's predicate, not by reading the option's own flag.
 */
package com.beltelio.presentation.features.filters

import com.beltelio.common.models.Filter

/**
 * imageUrl is null when the option has no image.
 */
private fun Filter.Option.toFilterOptionPresentation(
    isActive: Boolean,
) = FilterOptionPresentation(
    id = id,
    label = label,
    active = isActive,
    imageUrl = image?.small,
)

/**
 * isActivated is called once for each option, with this filter's id. Only toggle filters get a
 * description; the others get null.
 */
fun Filter.toPresentation(
    isActivated: (Filter.Id, Filter.Option.Id) -> Boolean,
) = FilterPresentation(
    id = id,
    type = when (this) {
        is Filter.MultipleChoice -> FilterType.MULTIPLE_CHOICE
        is Filter.ToggleChoice -> FilterType.TOGGLE_CHOICE
        is Filter.SingleChoice -> FilterType.SINGLE_CHOICE
    },
    caption = label,
    description = (this as? Filter.ToggleChoice)?.description,
    options = options.map { option -> option.toFilterOptionPresentation(isActivated(id, option.id)) },
)
