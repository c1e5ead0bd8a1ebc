package com.beltelio.database.daos

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import com.beltelio.database.entities.Statistics
import com.beltelio.database.entities.StatisticsTimeInterval
import com.beltelio.database.entities.Streak
import com.beltelio.logger.Logger
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

class StatisticsDaoImpl internal constructor(
    private val dataStore: DataStore<Preferences>,
) : StatisticsDao {
    /**
     * ignoreUnknownKeys lets stored JSON with extra fields still decode; coerceInputValues turns
     * nulls for non-null fields and unknown enum values into defaults instead of failing.
     */
    private val jsonConfig = Json {
        ignoreUnknownKeys = true
        explicitNulls = true
        coerceInputValues = true
    }

    // Only the statistics entries are removed; streak data stays.
    override suspend fun clear() {
        dataStore.edit { prefs ->
            preferenceKeys.values.forEach { prefs.remove(it) }
        }
    }

    override fun getStatistics(timeInterval: StatisticsTimeInterval): Flow<Statistics?> =
        dataStore.data.map { preferences ->
            val key = preferenceKeys[timeInterval] ?: return@map null
            preferences[key]
                ?.let { runCatching { jsonConfig.decodeFromString<Statistics>(it) } }
                ?.onFailure {
                    Logger.e(it) {
                        "Failed to load statistics"
                    }
                    // Drop the unreadable entry so it is not decoded again.
                    dataStore.edit { prefs ->
                        prefs.remove(key)
                    }
                }
                ?.getOrNull()
        }

    override fun getStreak(): Flow<Streak?> =
        dataStore.data.map { preferences ->
            preferences[streakDataKey]
                ?.let { runCatching { jsonConfig.decodeFromString<Streak>(it) } }
                ?.onFailure {
                    Logger.e(it) {
                        "Failed to load streak"
                    }
                    // Removing the entry makes the data flow emit again, now without it, so later
                    // reads give null instead of logging the same failure.
                    dataStore.edit { prefs ->
                        prefs.remove(streakDataKey)
                    }
                }
                ?.getOrNull()
        }

    /**
     * Reads one snapshot; an unset value counts as 0.
     */
    override suspend fun getStreakTextNumber(): Int = dataStore.data.map { it[streakTextNumberKey] }.first() ?: 0

    override suspend fun setStatistics(
        timeInterval: StatisticsTimeInterval,
        statistics: Statistics,
    ) {
        // Save errors are logged and swallowed; callers are never told the write failed.
        runCatching {
            val key = preferenceKeys[timeInterval]
            key?.let {
                dataStore.edit {
                    it[key] = jsonConfig.encodeToString(statistics)
                }
            }
        }.onFailure {
            Logger.e(it) {
                "Failed to save statistics"
            }
        }
    }

    override suspend fun setStreak(streak: Streak) {
        runCatching {
            dataStore.edit {
                it[streakDataKey] = jsonConfig.encodeToString(streak)
            }
        }.onFailure {
            Logger.e(it) {
                "Failed to save streak"
            }
        }
    }

    /**
     * Unlike the other setters, a failed write here propagates to the caller.
     */
    override suspend fun setStreakTextNumber(number: Int) {
        dataStore.edit {
            it[streakTextNumberKey] = number
        }
    }

    companion object {
        private val streakDataKey = stringPreferencesKey("STREAK_DATA")
        private val streakTextNumberKey = intPreferencesKey("STREAK_TEXT_NUMBER")

        private val preferenceKeys =
            StatisticsTimeInterval.entries.associateWith {
                // Stored keys derive from the enum constant names, so renaming a
                // StatisticsTimeInterval constant leaves its saved statistics under a key nothing
                // reads.
                stringPreferencesKey("STATISTICS_${it.name}")
            }
    }
}
