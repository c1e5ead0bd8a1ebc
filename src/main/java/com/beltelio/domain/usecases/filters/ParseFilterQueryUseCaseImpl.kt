/*
 * Turns a query string into a map from filter id to selected option ids, parsing with FilterMapper
 * and converting each parsed filter by its kind.
 */
package com.beltelio.domain.usecases.filters

import com.beltelio.common.models.Filter
import com.beltelio.common.usecases.filters.ParseFilterQueryUseCase
import com.beltelio.libs.filterqueryparser.FilterMapper
import com.beltelio.libs.filterqueryparser.model.BooleanFilter
import com.beltelio.libs.filterqueryparser.model.MultiValueFilter
import com.beltelio.libs.filterqueryparser.model.SingleValueFilter

class ParseFilterQueryUseCaseImpl: ParseFilterQueryUseCase {
    override fun invoke(query: String): Map<Filter.Id, List<Filter.Option.Id>> {
        // Associate keeps only the last parsed filter for a repeated field. A single value gives
        // one option id, a multi value gives one per element, and a boolean gives its text, such
        // as "true".
        return FilterMapper.fromQueryParams(query).filters
            .associate { filter ->
                val options = when (filter) {
                    is SingleValueFilter -> listOf(Filter.Option.Id(filter.value))
                    is MultiValueFilter -> filter.value.map { Filter.Option.Id(it) }
                    is BooleanFilter -> listOf(Filter.Option.Id(filter.value.toString()))
                }

               Filter.Id(filter.field) to options
            }
    }
}
