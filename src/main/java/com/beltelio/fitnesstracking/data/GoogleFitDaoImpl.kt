/*
 * Persists Google Fit step counts and a permission flag in a Preferences DataStore. Steps are
 * stored as one JSON string and decoded on each DataStore emission, while the flag is stored as a
 * plain boolean. Reads are Flows that emit again whenever the store changes, and writes are
 * suspend edits.
 */
package com.beltelio.fitnesstracking.data

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import com.beltelio.fitnesstracking.domain.GoogleFitDao
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import com.beltelio.logger.Logger
import androidx.datastore.preferences.core.edit

internal class GoogleFitDaoImpl(private val dataStore: DataStore<Preferences>) : GoogleFitDao {
    /**
     * isLenient lets decoding accept relaxed JSON, and prettyPrint only changes the stored text,
     * not the decoded list.
     */
    private val jsonConfig = Json {
        allowStructuredMapKeys = true
        prettyPrint = true
        isLenient = true
    }

    override fun getSteps(): Flow<List<Int>?> {
        return dataStore.data
            .map { preferences ->
                preferences[stepsPreferenceKey]?.let { stepsJson ->
                    runCatching {
                        jsonConfig.decodeFromString<List<Int>>(stepsJson)
                    }.getOrElse { error ->
                        Logger.e(error, "Loading steps failed")
                        null
                    }
                }
            }
    }

    override fun isPermissionEnabled(): Flow<Boolean?> {
        // This emits null until setPermission has been called at least once.
        return dataStore.data
            .map { preferences -> preferences[isEnabledPreferenceKey] }
    }

    override suspend fun setPermission(isEnabled: Boolean) {
        dataStore.edit { preferences ->
            preferences[isEnabledPreferenceKey] = isEnabled
        }
    }

    override suspend fun setSteps(steps: List<Int>) {
        // Write failures are logged and swallowed, so callers of setSteps never see an exception;
        // setPermission has no such guard.
        runCatching {
            dataStore.edit { preferences ->
                preferences[stepsPreferenceKey] = jsonConfig.encodeToString(steps)
            }
        }.onFailure { error ->
            Logger.e(error, "Saving steps failed")
        }
    }

    companion object {
        private val stepsPreferenceKey = stringPreferencesKey("GOOGLE_FIT_STEPS")
        private val isEnabledPreferenceKey = booleanPreferencesKey("GOOGLE_FIT_IS_ENABLED")
    }
}
