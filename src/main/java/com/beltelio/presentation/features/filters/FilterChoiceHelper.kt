package com.beltelio.presentation.features.filters

import com.beltelio.common.models.Filter

/**
 * Each branch calls its own subtype's copy, so the result keeps the concrete type.
 */
internal fun Filter.copy(options: List<Filter.Option>): Filter = when (this) {
    is Filter.SingleChoice -> copy(options = options)
    is Filter.MultipleChoice -> copy(options = options)
    is Filter.ToggleChoice -> copy(options = options)
}
