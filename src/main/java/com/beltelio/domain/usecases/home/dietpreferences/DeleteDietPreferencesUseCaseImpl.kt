/*
 * Deletes a diet preference by id through the repository. The call runs on the injected
 * dispatcher, and the repository's result is returned as is.
 */
package com.beltelio.domain.usecases.home.dietpreferences

import com.beltelio.common.repositories.DietPreferenceRepository
import com.beltelio.common.repositories.DietPreferencesResult
import com.beltelio.common.usecases.home.dietpreferences.DeleteDietPreferencesUseCase
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class DeleteDietPreferencesUseCaseImpl(
    private val dispatcher: CoroutineDispatcher,
    private val dietPreferenceRepository: DietPreferenceRepository,
) : DeleteDietPreferencesUseCase {

    override suspend fun invoke(id: String): DietPreferencesResult =
        withContext(dispatcher) {
            dietPreferenceRepository.delete(id)
        }
}
