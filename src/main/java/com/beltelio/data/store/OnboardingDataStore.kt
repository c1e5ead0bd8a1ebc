/*
 * Stores onboarding data as one JSON string under a single Preferences key, which the save method
 * writes and the onboardingData flow reads back as the domain model. Reads fall back to a default
 * persistence object when the key is absent or the JSON cannot be decoded.
 */
package com.beltelio.data.store

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import com.beltelio.common.models.OnboardingData
import com.beltelio.common.store.OnboardingStore
import com.beltelio.data.entities.OnboardingPersistenceObject
import com.beltelio.data.mapper.toModel
import com.beltelio.data.mapper.toPersistenceObject
import com.beltelio.logger.Logger
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.serialization.json.Json

class OnboardingDataStore(
    private val dataStore: DataStore<Preferences>
) : OnboardingStore {

    /**
     * Stored JSON with keys the persistence class lacks still decodes, and default-valued fields
     * are written out too.
     */
    private val json = Json {
        encodeDefaults = true
        ignoreUnknownKeys = true
        isLenient = true
    }

    /**
     * Any decoding failure is logged and turned into null, so the caller substitutes defaults
     * instead of failing the flow.
     */
    private fun parseOnboarding(value: String): OnboardingPersistenceObject? {
        val onboarding = try {
            json.decodeFromString(OnboardingPersistenceObject.serializer(), value)
        } catch (e: Throwable) {
            Logger.e(e) { "Failed to parse onboarding data" }
            null
        }
        return onboarding
    }

    override val onboardingData: Flow<OnboardingData>
        get() = dataStore.data.map { preference ->
            preference[onboardingKey]?.let { parseOnboarding(it) } ?: OnboardingPersistenceObject()
        }.map { it.toModel() }

    override suspend fun saveOnboardingData(data: OnboardingData) {
        val persistenceData = data.toPersistenceObject()
        val jsonData = run {
            json.encodeToString(OnboardingPersistenceObject.serializer(), persistenceData)
        }
        // Each save replaces the whole stored string, with no merge with the previous value.
        dataStore.edit { it[onboardingKey] = jsonData }
    }

    companion object {
        private val onboardingKey = stringPreferencesKey("onboarding data")
    }
}
