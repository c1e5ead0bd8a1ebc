/*
 * Implements the inbox DAO on a Preferences DataStore, storing two id lists as JSON strings under
 * separate keys. Reads map the data flow through parseIds and fall back to an empty list. markRead
 * merges into the read set inside one updateData transaction, while setLastViewed overwrites its
 * list outright.
 */
package com.beltelio.data.store

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import com.beltelio.database.daos.InboxDao
import com.beltelio.logger.Logger
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

class InboxDataStoreImpl(
    private val dataStore: DataStore<Preferences>
) : InboxDao {

    internal val keyLastViewed = stringPreferencesKey("inbox.lastViewed")

    internal val keyRead = stringPreferencesKey("inbox.read")


    private val json = Json {
        isLenient = true
        ignoreUnknownKeys = true
        coerceInputValues = true
    }

    /**
     * Returns null and logs instead of throwing when raw is not a JSON array of longs, so callers
     * treat corrupt data as absent.
     */
    internal fun parseIds(raw: String): List<Long>? = runCatching {
        val ids = json.decodeFromString<List<Long>>(raw)
        ids
    }
        .onFailure { Logger.e(it, "Failed to parse inbox read items data") }
        .getOrNull()

    // Applies the action to the stored set of read ids and persists the set only if the action reports a change.
    private suspend fun update(
        dataStore: DataStore<Preferences>,
        action: (read: MutableSet<Long>) -> Boolean
    ) = dataStore.updateData { prefs ->
        val mutPrefs = prefs.toMutablePreferences()
        val raw = mutPrefs[keyRead]
        // Missing or unparseable data starts an empty set, and duplicates in stored JSON collapse,
        // for example [3,3,5] becomes {3,5}.
        val read = raw?.let { parseIds(it)?.toMutableSet() } ?: mutableSetOf()
        // add returns false for an id already present, so marking an existing id as read leaves
        // the stored string untouched.
        if (action(read)) mutPrefs[keyRead] = json.encodeToString(read.toList())
        mutPrefs.toPreferences()
    }


    override fun getLastViewed(): Flow<List<Long>> = dataStore.data.map { prefs ->
        val raw = prefs[keyLastViewed]
        raw?.let { parseIds(it) } ?: emptyList()
    }

    override fun getRead(): Flow<List<Long>> = dataStore.data.map { prefs ->
        val raw = prefs[keyRead]
        raw?.let { parseIds(it) } ?: emptyList()
    }

    override suspend fun markRead(id: Long) {
        update(dataStore) { it.add(id) }
    }

    override suspend fun setLastViewed(ids: List<Long>) {
        // Unlike the read set, this list keeps duplicates exactly as given.
        val data = json.encodeToString(ids)
        dataStore.edit { prefs ->
            prefs[keyLastViewed] = data
        }
    }
}
