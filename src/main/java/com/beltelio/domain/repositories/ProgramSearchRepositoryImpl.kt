/*
 * Serves program search. History is read from and written to the local data source, while popular
 * queries and suggestions come from the program service. Each network result is reduced to plain
 * strings.
 */
package com.beltelio.domain.repositories

import com.beltelio.common.repositories.SearchRepository
import com.beltelio.network.NetworkResult
import com.beltelio.network.extensions.getValueOrDefault
import com.beltelio.network.extensions.map
import com.beltelio.network.services.ProgramService
import kotlinx.coroutines.flow.Flow

class ProgramSearchRepositoryImpl(
    private val searchHistoryDataSource: SearchHistoryDataSource,
    private val programService: ProgramService
) : SearchRepository {

    override suspend fun addToHistory(query: String) {
        searchHistoryDataSource.add(query)
    }

    override fun getHistory(): Flow<List<String>> = searchHistoryDataSource.get()

    /**
     * Takes the response content and unwraps it with an empty list as the default.
     */
    override suspend fun getPopular(): List<String> {
        return programService
            .getPopularSearch()
            .map { it.content }
            .getValueOrDefault(emptyList())
    }

    /**
     * Flattens each suggestion to its value, keeping service order, with an empty list as the
     * default.
     */
    override suspend fun getSuggestions(query: String): List<String> {
        return programService
            .getSearchSuggestions(query)
            .map { it.content.map { it.value } }
            .getValueOrDefault(emptyList())
    }
}
