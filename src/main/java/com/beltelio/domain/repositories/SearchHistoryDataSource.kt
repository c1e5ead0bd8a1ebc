/*
 * Keeps a search history for each name as one newline-joined string under a single Preferences
 * DataStore key, stored oldest first. get emits the list newest first, while add and remove each
 * rewrite the whole list through update inside one edit.
 */
package com.beltelio.domain.repositories

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.stringPreferencesKey
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import androidx.datastore.preferences.core.edit

class SearchHistoryDataSource(
    name: String,
    private val dataStore: DataStore<Preferences>,
) {
    private val key = stringPreferencesKey(DATASTORE_PREFIX + name)

    fun get(): Flow<List<String>> =
        dataStore.data.map { preferences ->
            deserialize(preferences[key]).reversed()
        }

    suspend fun add(query: String) {
        // Any case-insensitive match is dropped before appending, so a repeated query moves to the
        // end: [a, B, c] plus "b" stores [a, c, b], and takeLast then keeps the newest 50.
        update(dataStore) { set ->
            (set.filterNot {
                it.equals(query, ignoreCase = true)
            } + query).takeLast(MAX_QUERIES)
        }
    }

    suspend fun remove(query: String) {
        // Unlike add, this removal matches case exactly.
        update(dataStore) { set ->
            set - query
        }
    }

    // workaround for saving a list of strings to preferences DataStore
    private fun deserialize(value: String?): List<String> =
        value?.takeIf { it.isNotEmpty() }?.lines() ?: listOf()

    private fun serialize(value: List<String>): String =
        value.joinToString("\n")

    private suspend fun update(dataStore: DataStore<Preferences>, block: (List<String>) -> List<String>) {
        dataStore.edit { preferences ->
            preferences[key] = serialize(block(deserialize(preferences[key])))
        }
    }

    private companion object {
        const val DATASTORE_PREFIX = "search_history_data_store_"
        const val MAX_QUERIES = 50
    }
}
