package com.beltelio.data.repositories

import com.beltelio.common.models.DietPreferenceSection
import com.beltelio.common.repositories.DietPreferenceRepository
import com.beltelio.common.repositories.DietPreferencesResult
import com.beltelio.common.transformers.toModel
import com.beltelio.logger.Logger
import com.beltelio.network.NetworkResult
import com.beltelio.network.dtos.DietPreferenceRequestMetadata
import com.beltelio.network.extensions.getValueOrThrow
import com.beltelio.network.extensions.onFailure
import com.beltelio.network.extensions.onSuccess
import com.beltelio.network.services.DietPreferenceService

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class DietPreferenceRepositoryImpl(private val service: DietPreferenceService) : DietPreferenceRepository {

    /**
     * Create a diet-preference with given value
     *
     * @param context The context
     * @param key The keyword
     * @param value The value
     * @return [DietPreferencesResult.Success] if adding is successful, else [DietPreferencesResult.Failure]
     */
    override suspend fun add(context: String, key: String, value: String): DietPreferencesResult {
        // The service's success payload is dropped; callers only learn that the call succeeded. A
        // failure is passed through unchanged so its error reaches onFailure below.
        val result = when (
            val response = service.addPreference(
                DietPreferenceRequestMetadata(
                    context = context,
                    key = key,
                    value = value
                )
            )
        ) {
            is NetworkResult.Failure -> response
            is NetworkResult.Success -> NetworkResult.Success(DietPreferencesResult.Success)
        }
        // The return inside onFailure leaves add itself with a Failure, so getValueOrThrow only
        // runs on a success and never throws here.
        return result.onFailure { error ->
            Logger.e(error, "Failed to add diet preferences")
            return DietPreferencesResult.Failure(error)
        }.getValueOrThrow()
    }

    /**
     * Remove the diet-preference corresponding to given id.
     *
     * @param id The id of diet-preference needs to be removed
     * @return [DietPreferencesResult.Success] if successfully removed, else [DietPreferencesResult.Failure]
     */
    override suspend fun delete(id: String): DietPreferencesResult {
        val result = when (val response = service.deletePreference(id)) {
            is NetworkResult.Failure -> response
            is NetworkResult.Success -> NetworkResult.Success(DietPreferencesResult.Success)
        }
        // Same early return as in add: failures are logged and returned, never thrown.
        return result.onFailure { error ->
            Logger.e(error, "Failed to delete diet preferences")
            return DietPreferencesResult.Failure(error)
        }.getValueOrThrow()
    }

    /**
     * Get all diet-preferences.
     *
     * @return Wrapped the list of [DietPreferenceSection] in [Flow] which fetches all the diet-preferences
     * and transforms it to presentation model.
     */
    override fun get(): Flow<List<DietPreferenceSection>> = flow {
        // Cold flow: each collection calls the service again and emits at most one list. On
        // failure nothing is emitted and the error is thrown to the collector.
        service.getPreference().onSuccess { dietPreferences ->
            emit(dietPreferences.toModel())
        }.onFailure { error ->
            Logger.e(error, "Failed to fetch diet preferences")
            throw error
        }
    }

    /**
     * Update the diet-preference corresponding to given identifier.
     *
     * @param id The id of diet-preference needs to be updated their value
     * @param context The context
     * @param key The keyword
     * @param value The value
     * @return [DietPreferencesResult.Success] if update is successful, else [DietPreferencesResult.Failure]
     */
    override suspend fun update(id: String, context: String, key: String, value: String): DietPreferencesResult {
        val result = when (
            val response = service.updatePreference(
                id,
                DietPreferenceRequestMetadata(
                    context = context,
                    key = key,
                    value = value
                )
            )
        ) {
            is NetworkResult.Failure -> response
            is NetworkResult.Success -> NetworkResult.Success(DietPreferencesResult.Success)
        }
        // A failure returns from update here, so getValueOrThrow sees only the mapped success.
        return result.onFailure { error ->
            Logger.e(error, "Failed to update diet preferences")
            return DietPreferencesResult.Failure(error)
        }.getValueOrThrow()
    }
}
