/*
 * Same shape as the program filters repository, except that fetching workout filter options also
 * needs a locale string.
 */
package com.beltelio.common.repositories

import com.beltelio.common.models.FilterOptions
import kotlinx.coroutines.flow.Flow

interface WorkoutFiltersRepository {
    suspend fun setFilterOptions(filterOptions: FilterOptions)
    fun getFilterOptions(localeString: String, reload: Boolean): Flow<FilterOptions>
    suspend fun clearSelectedOptions()
}
