/*
 * Wraps the list of filter controls, and Empty holds none.
 */
package com.beltelio.common.models

data class FilterOptions(
    val filters: List<FilterChoice<*>>
) {
    companion object {
        val Empty = FilterOptions(filters = emptyList())
    }
}
