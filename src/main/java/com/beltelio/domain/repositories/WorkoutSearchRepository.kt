/*
 * Serves search data through the shared SearchRepository contract. History goes to
 * SearchHistoryDataSource, while popular terms and suggestions come from WorkoutService, and a
 * failed result becomes an empty list. Popular terms are cached in memory after the first
 * non-empty fetch.
 */
package com.beltelio.domain.repositories

import com.beltelio.common.repositories.SearchRepository
import com.beltelio.network.extensions.getValueOrDefault
import com.beltelio.network.extensions.map
import com.beltelio.network.services.WorkoutService
import kotlinx.coroutines.flow.Flow

class WorkoutSearchRepository(
    private val searchHistoryDataSource: SearchHistoryDataSource,
    private val workoutService: WorkoutService,
) : SearchRepository {
    private val popular = mutableListOf<String>()

    override suspend fun addToHistory(query: String) =
        searchHistoryDataSource.add(query)

    override fun getHistory(): Flow<List<String>> =
        searchHistoryDataSource.get()

    override suspend fun getPopular(): List<String> {
        // An empty fetch leaves the cache empty, so the service is asked again on the next call.
        if (popular.isNotEmpty()) return popular

        return workoutService.getPopularSearch()
            .map { it.content }
            .getValueOrDefault(listOf()).also { list ->
                popular.addAll(list)
            }
    }

    override suspend fun getSuggestions(query: String): List<String> =
        workoutService.getSearchSuggestions(query)
            .map { result ->
                result.content.map { it.value }
            }
            .getValueOrDefault(listOf())
}
