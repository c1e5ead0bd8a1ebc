/*
 * Keeps favorite recipe ids as a JSON number array in one string preference. getFavoriteIds
 * decodes it on every DataStore emission and falls back to an empty list when the value is missing
 * or unparsable. setFavoriteIds overwrites the whole list as given, while add and remove do their
 * read, change and write inside one updateData transaction.
 */
package com.beltelio.data.store

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import com.beltelio.database.daos.RecipeFavoritesDao
import com.beltelio.logger.Logger
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

class RecipeFavoritesDaoImpl(private val dataStore: DataStore<Preferences>) : RecipeFavoritesDao {
    private val json = Json {
        isLenient = true
        ignoreUnknownKeys = true
        coerceInputValues = true
    }

    override fun getFavoriteIds(): Flow<List<Long>> = dataStore.data.map { preferences ->
        preferences[key]?.parseIds() ?: emptyList()
    }

    override suspend fun setFavoriteIds(ids: List<Long>) {
        // Unlike add and remove, this keeps any duplicates in ids and their given order.
        val string = json.encodeToString(ids)
        dataStore.edit { preferences ->
            preferences[key] = string
        }
    }

    override suspend fun addFavoriteId(id: Long) {
        // Adding an id that is already present returns false, so nothing is written and no
        // duplicate is stored.
        dataStore.update { ids -> ids.add(id) }
    }

    override suspend fun removeFavoriteId(id: Long) {
        // Removing an absent id returns false and leaves the stored text untouched.
        dataStore.update { ids -> ids.remove(id) }
    }

    // Applies the action to the stored id set and writes it back only when the action reports a change.
    private suspend fun DataStore<Preferences>.update(action: (MutableSet<Long>) -> Boolean): Preferences {
        return this.updateData { current ->
            val preferences = current.toMutablePreferences()
            val rawIds = preferences[key]
            // Missing or corrupt text starts from an empty set. Duplicates in the stored data
            // collapse, and the order in which ids were first inserted is kept.
            val favoriteIds: MutableSet<Long> = rawIds?.parseIds()?.toMutableSet() ?: mutableSetOf()
            val changed = action(favoriteIds)
            if (changed) {
                preferences[key] = json.encodeToString(favoriteIds.toList())
            }
            preferences.toPreferences()
        }
    }

    /**
     * Logs malformed text and returns null instead of throwing.
     */
    private fun String.parseIds(): List<Long>? {
        return runCatching {
            json.decodeFromString<List<Long>>(this)
        }.onFailure {
            Logger.e(it, "Failed to parse favorite recipe data")
        }.getOrNull()
    }

    companion object {
        private val key = stringPreferencesKey("recipe.favorites")
    }
}
