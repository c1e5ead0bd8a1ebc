/*
 * Search contract in which popular terms and suggestions come from suspend calls, while history is
 * exposed as an observable Flow.
 */
package com.beltelio.common.repositories

import kotlinx.coroutines.flow.Flow

interface SearchRepository {
    suspend fun getPopular(): List<String>
    suspend fun getSuggestions(query: String): List<String>
    suspend fun addToHistory(query: String)
    fun getHistory(): Flow<List<String>>
}
