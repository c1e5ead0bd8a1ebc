/*
 * Lets callers rename a filter's field without knowing its concrete type.
 */
@file:JvmName("FilterKt")

package com.beltelio.libs.filterqueryparser.model

fun Filter.copy(
    field: String = this.field
): Filter {
    // Needs no else branch because Filter is sealed; each branch calls the data class's own copy,
    // since members win over extensions.
    return when (this) {
        is SingleValueFilter -> copy(field = field)
        is MultiValueFilter -> copy(field = field)
        is BooleanFilter -> copy(field = field)
    }
}
