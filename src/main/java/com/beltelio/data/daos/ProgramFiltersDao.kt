/*
 * Stores, observes and clears program filters as lists of integers under string keys.
 */
package com.beltelio.data.daos

import kotlinx.coroutines.flow.Flow

interface ProgramFiltersDao {
    suspend fun clear()
    fun get(): Flow<Map<String, List<Int>>>
    suspend fun set(filters: Map<String, List<Int>>)
}
