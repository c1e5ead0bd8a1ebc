/*
 * Persists program filters as one JSON string under a single Preferences DataStore key. set
 * encodes the map and writes it, and get decodes it on each DataStore emission. clear replaces the
 * stored value with the text of an empty map.
 */
package com.beltelio.data.daos

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

class ProgramFiltersDaoImpl constructor(private val dataStore: DataStore<Preferences>) : ProgramFiltersDao {
    private val stepsPreferenceKey: Preferences.Key<String> = stringPreferencesKey(PROGRAM_FILTERS_KEY)

    override suspend fun clear() {
        // The empty map's toString is "{}", which get decodes back into an empty map.
        dataStore.edit { it[stepsPreferenceKey] = emptyMap<String, List<Int>>().toString() }
    }

    override fun get(): Flow<Map<String, List<Int>>> = dataStore.data.map { prefs ->
        prefs[stepsPreferenceKey]?.let { preference ->
            runCatching { Json.decodeFromString<Map<String, List<Int>>>(preference) }.getOrNull()
        } ?: emptyMap()
    }

    override suspend fun set(filters: Map<String, List<Int>>) {
        dataStore.edit { preferences ->
            runCatching {
                Json.encodeToString(filters)
            }.onSuccess {
                preferences[stepsPreferenceKey] = it
            }
        }
    }

    private companion object {
        const val PROGRAM_FILTERS_KEY = "PROGRAM_FILTERS_KEY"
    }
}
