/*
 * Serves recipe search from local history only.
 */
package com.beltelio.domain.repositories

import com.beltelio.common.repositories.SearchRepository
import kotlinx.coroutines.flow.Flow

class RecipeSearchRepositoryImpl(
    private val searchHistoryDataSource: SearchHistoryDataSource
) : SearchRepository {

    override suspend fun addToHistory(query: String) {
        searchHistoryDataSource.add(query)
    }

    override fun getHistory(): Flow<List<String>> = searchHistoryDataSource.get()

    /**
     * No popular queries exist for recipes, so this and suggestions always return an empty list.
     */
    override suspend fun getPopular(): List<String> {
        return emptyList()
    }

    override suspend fun getSuggestions(query: String): List<String> {
        return emptyList()
    }
}
