/*
 * Keeps a list of food-scan instants in DataStore, stored as one JSON array string under a single
 * preferences key. Adding and pruning each decode the whole list, change it and write it back
 * inside one edit transaction. The flow decodes the stored string again on every DataStore
 * emission. Pruning keeps only entries whose local date, in the injected time zone, matches the
 * injected clock's current date.
 */
package com.beltelio.data.store

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey

import com.beltelio.common.store.FoodScannerStore

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.datetime.Clock
import kotlinx.datetime.Instant
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

class FoodScannerStoreImpl(
    private val clock: Clock = Clock.System,
    private val timeZone: TimeZone = TimeZone.currentSystemDefault(),
    private val dataStore: DataStore<Preferences>,
    internal val json: Json = Json { ignoreUnknownKeys = true },
) : FoodScannerStore {

    // Holds the JSON-encoded list of Instant values and is shared by the add, prune and read
    // paths.
    internal val keyActionTimestamps = stringPreferencesKey("action.timestamps")

    override suspend fun addFoodScanTimestamp(timeStamp: Instant) {
        // The read, append and write happen inside one edit block, so adds that run at the same
        // time are applied one after another.
        dataStore.edit {
            preferences ->
            val foodScanList = preferences[keyActionTimestamps]?.let {
                json.decodeFromString<List<Instant>>(it)?.toMutableList()
            } ?: mutableListOf()
            foodScanList.add(timeStamp)
            preferences[keyActionTimestamps] = json.encodeToString(foodScanList)
        }
    }

    // Keeps only the timestamps that fall on the current day
    override suspend fun clearOutdatedFoodScanActionTimestamps() {
        // The date is read once, before the edit. For example, entries at 23:50 yesterday and
        // 08:00 today in local time leave only the 08:00 entry.
        val date = clock.now().toLocalDateTime(timeZone).date
        dataStore.edit {
            preferences ->
            val foodScanList = preferences[keyActionTimestamps]?.let {
                json.decodeFromString<List<Instant>>(it)?.filter { time ->
                    time.toLocalDateTime(timeZone).date == date
                }
            } ?: emptyList()
            // The key is written even when it was absent, which stores an empty JSON array.
            preferences[keyActionTimestamps] = json.encodeToString(foodScanList)
        }
    }

    // A missing key yields an empty list, so collectors see [] before the first scan is recorded.
    override val foodScanActionTimestamps: Flow<List<Instant>> get() {
        return dataStore.data.map { preferences ->
            preferences[keyActionTimestamps]
                ?.let { json.decodeFromString<List<Instant>?>(it) }
                ?: emptyList()
        }
    }
}
