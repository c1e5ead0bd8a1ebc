package com.beltelio.presentation.features.filters

import com.beltelio.common.models.Filter
import com.beltelio.common.models.FilterChoice
import com.beltelio.common.models.FilterChoiceOption

/**
 * Each branch calls its own subtype's copy, so the result keeps the concrete type.
 */
internal fun Filter.copy(options: List<Filter.Option>): Filter = when (this) {
    is Filter.SingleChoice -> copy(options = options)
    is Filter.MultipleChoice -> copy(options = options)
    is Filter.ToggleChoice -> copy(options = options)
}

/**
 * The same copy for the FilterChoice model; the options carry the value type of the choice's own
 * subtype (Int for single and multiple choice, Boolean for a toggle).
 */
@Suppress("UNCHECKED_CAST")
internal fun FilterChoice<*>.copy(options: List<FilterChoiceOption<*>>): FilterChoice<*> = when (this) {
    is FilterChoice.SingleChoice -> copy(options = options as List<FilterChoiceOption<Int>>)
    is FilterChoice.MultipleChoice -> copy(options = options as List<FilterChoiceOption<Int>>)
    is FilterChoice.ToggleChoice -> copy(options = options as List<FilterChoiceOption<Boolean>>)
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
