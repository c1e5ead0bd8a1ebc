/*
 * Persists the chosen Sorting as its enum name under one Preferences key: update writes it, clear
 * removes it, and get emits the parsed value, or null when absent.
 */
package com.beltelio.data.store

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import kotlinx.coroutines.flow.distinctUntilChanged
import com.beltelio.common.models.Sorting
import com.beltelio.common.store.SortingStore
import com.beltelio.logger.Logger
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class ProgramSortingStore(private val dataStore: DataStore<Preferences>) : SortingStore {
    override suspend fun clear() {
        dataStore.edit { prefs ->
            prefs.remove(key)
        }
    }

    override fun get(): Flow<Sorting?> {
        return dataStore.data
            .map { prefs ->
                try {
                    // valueOf throws for a name not in the enum, which sends control to the catch
                    // branch.
                    prefs[key]?.let { Sorting.valueOf(it) }
                } catch (e: Throwable) {
                    // Removing the bad value makes the store emit again with the key absent. That
                    // emission maps to null, and distinctUntilChanged drops it because null was
                    // just emitted.
                    dataStore.edit { it.remove(key) }
                    Logger.e(e) { "Sorting parsing failed" }
                    null
                }
            }.distinctUntilChanged()
    }

    /**
     * Stores the enum name, matching the valueOf lookup in get.
     */
    override suspend fun update(sorting: Sorting) {
        dataStore.edit { prefs -> prefs[key] = sorting.name }
    }

    companion object {
        private val key = stringPreferencesKey("program.sorting")
    }
}
