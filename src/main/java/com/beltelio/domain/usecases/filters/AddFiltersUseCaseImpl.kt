/*
 * Applies a filter query string to the current filters. It reads the filter list once, parses the
 * query into filter ids mapped to option ids, marks the matching options active and saves the
 * whole list back. Options the query does not name keep their existing active state, so nothing is
 * ever deactivated here.
 */
package com.beltelio.domain.usecases.filters

import com.beltelio.common.models.Filter
import com.beltelio.common.usecases.filters.AddFiltersUseCase
import com.beltelio.common.usecases.filters.GetFiltersUseCase
import com.beltelio.common.usecases.filters.ParseFilterQueryUseCase
import com.beltelio.common.usecases.filters.SetFiltersUseCase
import com.beltelio.presentation.features.filters.copy
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.firstOrNull

class AddFiltersUseCaseImpl(
    private val getFiltersUseCase: GetFiltersUseCase,
    private val setFiltersUseCase: SetFiltersUseCase,
    private val parseFilterQueryUseCase: ParseFilterQueryUseCase
    ) : AddFiltersUseCase {

    override suspend fun invoke(query: String) {
        // Waits for the first non-empty filter list; if the flow ends without one, the method
        // returns before parsing or saving anything.
        val filters = getFiltersUseCase(true)
            .filter { it.isNotEmpty() }
            .firstOrNull() ?: return

        val queryMap = parseFilterQueryUseCase(query)
        val newFilters = filters.map { filter ->
            val activeFilters = queryMap[filter.id] ?: emptyList()

            filter.activateOptions(activeFilters)
        }

        setFiltersUseCase(newFilters)
    }

    private fun Filter.activateOptions(activeFilters: List<Filter.Option.Id>): Filter {
        if (activeFilters.isEmpty()) return this

        return copy(
            options = options.map { option ->
                if (activeFilters.contains(option.id)) {
                    option.copy(isActive = true)
                } else {
                    option
                }
            }
        )
    }
}
