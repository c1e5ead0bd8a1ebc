/*
 * Persists challenge rows as one JSON string under a single preferences key: setAll encodes and
 * writes the whole list, and getAll maps each DataStore emission back to a decoded list.
 */
package com.beltelio.database.daos

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import com.beltelio.database.entities.ChallengeRow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

/**
 * Stores the challenge rows as a JSON string in a preferences DataStore.
 */
class ChallengesDaoImpl(private val dataStore: DataStore<Preferences>) : ChallengesDao {
    /**
     * Lenient decoding: unknown keys are skipped and invalid values fall back to property
     * defaults, so stored JSON with extra or bad fields still decodes.
     */
    private val jsonConfig = Json {
        coerceInputValues = true
        explicitNulls = true
        ignoreUnknownKeys = true
    }

    companion object {
        private val challengeRowsKey = stringPreferencesKey("CHALLENGE_ROWS")
    }

    override fun getAll(): Flow<List<ChallengeRow>> = dataStore.data.map {
        runCatching {
            // A missing key or undecodable JSON yields an empty list instead of failing the flow.
            jsonConfig.decodeFromString<List<ChallengeRow>>(requireNotNull(it[challengeRowsKey]))
        }.getOrElse { emptyList() }
    }

    override suspend fun setAll(challengeRows: List<ChallengeRow>) {
        // Write failures, including cancellation, are rethrown to the caller; the previous value stays in place.
        runCatching {
            dataStore.edit { settings ->
                settings[challengeRowsKey] = jsonConfig.encodeToString(challengeRows)
            }
        }.getOrThrow()
    }
}
