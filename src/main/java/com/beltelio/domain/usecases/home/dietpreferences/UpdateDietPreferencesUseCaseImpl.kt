/*
 * Runs a diet preference update through the repository on the injected dispatcher and returns the
 * repository's result unchanged.
 */
package com.beltelio.domain.usecases.home.dietpreferences

import com.beltelio.common.repositories.DietPreferenceRepository
import com.beltelio.common.repositories.DietPreferencesResult
import com.beltelio.common.usecases.home.dietpreferences.UpdateDietPreferencesUseCase

import kotlinx.coroutines.CoroutineDispatcher

import kotlinx.coroutines.withContext

class UpdateDietPreferencesUseCaseImpl(
    private val dispatcher: CoroutineDispatcher,
    private val dietPreferenceRepository: DietPreferenceRepository
) : UpdateDietPreferencesUseCase {
    override suspend operator fun invoke(
        id: String,
        context: String,
        key: String,
        value: String
    ): DietPreferencesResult =
        withContext(dispatcher) {
            // Inside withContext the repository call runs on the given dispatcher, and the caller
            // suspends until it returns.
            dietPreferenceRepository.update(
                id = id,
                context = context,
                key = key,
                value = value
            )
        }
}
