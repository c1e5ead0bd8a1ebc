/*
 * Streams, updates and clears one stored sorting choice, and the stream may emit null.
 */
package com.beltelio.common.store

import com.beltelio.common.models.Sorting
import kotlinx.coroutines.flow.Flow

interface SortingStore {
    fun get(): Flow<Sorting?>
    suspend fun update(sorting: Sorting)
    suspend fun clear()
}
