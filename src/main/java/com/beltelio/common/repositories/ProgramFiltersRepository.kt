/*
 * Stores, streams and clears program filter options, and getFilterOptions takes a reload flag. The
 * deprecated clear, set and get work on a raw map from string keys to int lists.
 */
package com.beltelio.common.repositories

import com.beltelio.common.models.FilterOptions
import kotlinx.coroutines.flow.Flow

interface ProgramFiltersRepository {
    suspend fun setFilterOptions(filterOptions: FilterOptions)
    fun getFilterOptions(reload: Boolean): Flow<FilterOptions>
    suspend fun clearSelectedOptions()

    @Deprecated(message = "Use clearSelectedOptions")
    suspend fun clear()

    @Deprecated(message = "Use setFilterOptions")
    suspend fun set(filters: Map<String, List<Int>>)

    @Deprecated(message = "Use getFilterOptions")
    fun get(): Flow<Map<String, List<Int>>>
}
