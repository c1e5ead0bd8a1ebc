/*
 * Persists food scan timestamps, streams the stored list to observers and lets callers prune the
 * outdated entries.
 */
package com.beltelio.common.store

import kotlinx.coroutines.flow.Flow
import kotlinx.datetime.Instant

interface FoodScannerStore {

    suspend fun addFoodScanTimestamp(timeStamp: Instant)

    val foodScanActionTimestamps: Flow<List<Instant>>

    suspend fun clearOutdatedFoodScanActionTimestamps()
}
