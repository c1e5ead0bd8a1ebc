/*
 * Adds a diet preference by passing its context, key and value straight to the repository. The
 * call runs on the injected dispatcher, and the repository's result is returned unchanged.
 */
package com.beltelio.domain.usecases.home.dietpreferences

import com.beltelio.common.repositories.DietPreferenceRepository
import com.beltelio.common.repositories.DietPreferencesResult
import com.beltelio.common.usecases.home.dietpreferences.AddDietPreferencesUseCase
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class AddDietPreferencesUseCaseImpl(
    private val dispatcher: CoroutineDispatcher,
    private val dietPreferenceRepository: DietPreferenceRepository,
) : AddDietPreferencesUseCase {

    override suspend fun invoke(context: String, key: String, value: String): DietPreferencesResult =
        withContext(dispatcher) {
            dietPreferenceRepository.add(context, key, value)
        }
}
