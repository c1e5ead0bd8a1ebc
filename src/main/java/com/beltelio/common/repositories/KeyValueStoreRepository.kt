/*
 * Declares suspending operations to generate, read, overwrite and delete key-value entries
 * addressed by key name.
 */
package com.beltelio.common.repositories

import beltelio.rest.dto.v1.kvstore.KvEntryV1Dto

interface KeyValueStoreRepository {

    suspend fun generate(keyName: String): KvEntryV1Dto?

    suspend fun get(keyName: String): KvEntryV1Dto?

    suspend fun update(keyName: String, kvEntry: KvEntryV1Dto)

    suspend fun deleteEntry(keyName: String)

    companion object {
        // Shared key name constant that callers can pass to these operations.
        const val WEEKLY_RECIPE_SUGGESTION_KEY: String = "recipe.weeklysuggestion"
    }
}
