/*
 * Exposes the repository's stream of diet preference sections, with the repository's upstream work
 * moved onto the injected dispatcher.
 */
package com.beltelio.domain.usecases.home.dietpreferences

import com.beltelio.common.models.DietPreferenceSection
import com.beltelio.common.repositories.DietPreferenceRepository
import com.beltelio.common.usecases.home.dietpreferences.GetDietPreferencesUseCase
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn

class GetDietPreferencesUseCaseImpl(
    private val dispatcher: CoroutineDispatcher,
    private val dietPreferenceRepository: DietPreferenceRepository,
) : GetDietPreferencesUseCase {

    override fun invoke(): Flow<List<DietPreferenceSection>> {
        return dietPreferenceRepository
            .get()
            .flowOn(dispatcher)
    }
}
