/*
 * Defines a call that turns a query String into a map from Filter.Id to lists of Filter.Option.Id.
 */
package com.beltelio.common.usecases.filters

import com.beltelio.common.models.Filter

fun interface ParseFilterQueryUseCase {
    operator fun invoke(query: String): Map<Filter.Id, List<Filter.Option.Id>>
}
