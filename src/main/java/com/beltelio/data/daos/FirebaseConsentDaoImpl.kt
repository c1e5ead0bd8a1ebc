/*
 * Keeps a consent flag as a boolean in a preferences DataStore: consentStored writes true and
 * isConsentStored reads it back.
 */
package com.beltelio.data.daos

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.map

class FirebaseConsentDaoImpl(
    private val dataStore: DataStore<Preferences>,
) : FirebaseConsentDao {

    /**
     * Only the first data snapshot is read; a missing key or an empty flow gives false.
     */
    override suspend fun isConsentStored(): Boolean = dataStore.data
        .map { preferences -> preferences[consentStoredKey] }
        .firstOrNull() ?: false

    override suspend fun consentStored() {
        // edit suspends until the write is applied, and nothing here sets the flag back to false.
        dataStore.edit { preferences ->
            preferences[consentStoredKey] = true
        }
    }

    companion object {
        /**
         * The key name is what is stored, so renaming it makes existing flags read as false.
         */
        val consentStoredKey = booleanPreferencesKey("firebase_consent")
    }
}
