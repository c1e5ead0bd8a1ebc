/*
 * Turns UI filter models into filter-query-parser filters. The public entry point toQueryFilters
 * drops filters that have no active option, then dispatches each remaining filter by subtype.
 * Single and toggle choices become one-value filters, and multiple choice becomes an In list.
 */
package com.beltelio.data.mapper

import com.beltelio.libs.filterqueryparser.model.BooleanFilter
import com.beltelio.libs.filterqueryparser.model.BooleanOperator
import com.beltelio.libs.filterqueryparser.model.Filter
import com.beltelio.libs.filterqueryparser.model.MultiValueFilter
import com.beltelio.libs.filterqueryparser.model.MultiValueOperator
import com.beltelio.libs.filterqueryparser.model.SingleValueFilter
import com.beltelio.libs.filterqueryparser.model.SingleValueOperator

/**
 * The when is exhaustive over the three subtypes, so a new Filter subtype must get its own branch
 * here.
 */
private fun com.beltelio.common.models.Filter.toFilter(): com.beltelio.libs.filterqueryparser.model.Filter {
    return when (this) {
        is com.beltelio.common.models.Filter.SingleChoice -> this.toFilter()
        is com.beltelio.common.models.Filter.MultipleChoice -> this.toFilter()
        is com.beltelio.common.models.Filter.ToggleChoice -> this.toFilter()
    }
}

/**
 * Removing filters that have no active option is what keeps first { it.isActive } in the single
 * and toggle converters from throwing NoSuchElementException.
 */
internal fun List<com.beltelio.common.models.Filter>.toQueryFilters() = filter { filter ->
    filter.options.any { it.isActive }
}.map { it.toFilter() }

private fun com.beltelio.common.models.Filter.SingleChoice.toFilter(): SingleValueFilter {
    val operator = SingleValueOperator.Equal
    // Only the first active option is used, even if several are marked active.
    val chosenOption = options.first { it.isActive }
    return SingleValueFilter(
        this.id.value,
        operator,
        chosenOption.id.value
    )
}

private fun com.beltelio.common.models.Filter.MultipleChoice.toFilter(): MultiValueFilter {
    val operator = MultiValueOperator.In
    // For example, options a (active), b (inactive) and c (active) give In [a, c], in the order
    // the options are listed.
    val chosenOption = options
        .filter { it.isActive }
        .map { option -> option.id.value }
    return MultiValueFilter(
        this.id.value,
        operator,
        chosenOption
    )
}

private fun com.beltelio.common.models.Filter.ToggleChoice.toFilter(): BooleanFilter {
    val operator = BooleanOperator.Is
    val chosenOption = options.first { it.isActive }
    // The option's id text becomes the boolean, so "true" in any letter case gives true and any
    // other id gives false.
    return BooleanFilter(
        this.id.value,
        operator,
        chosenOption.id.value.toBoolean()
    )
}
