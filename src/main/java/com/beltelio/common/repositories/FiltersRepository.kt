/*
 * Reads filter options as a flow, with an option to reload them, and stores the options or clears
 * those selected.
 */
package com.beltelio.common.repositories

import com.beltelio.common.models.Filter
import kotlinx.coroutines.flow.Flow

interface FiltersRepository {
    fun getFilterOptions(reload: Boolean): Flow<List<Filter>>
    suspend fun setFilterOptions(filterOptions: List<Filter>)
    suspend fun clearSelectedOptions()
}
