/*
 * Adds, reads, updates and deletes diet preferences, each given as a context, key and value.
 */
package com.beltelio.common.repositories

import com.beltelio.common.models.DietPreferenceSection
import kotlinx.coroutines.flow.Flow

interface DietPreferenceRepository {

    /**
     * Writes suspend and report a DietPreferencesResult, while reads are grouped into sections and
     * emitted as a flow.
     */
    suspend fun add(context: String, key: String, value: String): DietPreferencesResult

    fun get(): Flow<List<DietPreferenceSection>>

    suspend fun update(id: String, context: String, key: String, value: String): DietPreferencesResult

    suspend fun delete(id: String): DietPreferencesResult
}
