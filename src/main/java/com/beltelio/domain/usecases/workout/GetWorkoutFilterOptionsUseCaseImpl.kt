/*
 * Supplies workout filter options in the user's language, or a default language, and passes reload
 * on to the repository.
 */
package com.beltelio.domain.usecases.workout

import com.beltelio.common.models.FilterOptions
import com.beltelio.common.repositories.WorkoutFiltersRepository
import com.beltelio.common.usecases.workouts.GetWorkoutFilterOptionsUseCase
import com.beltelio.presentation.features.locale.LanguageHelper
import kotlinx.coroutines.flow.Flow

class GetWorkoutFilterOptionsUseCaseImpl(
    private val filterRepository: WorkoutFiltersRepository
) : GetWorkoutFilterOptionsUseCase {
    override suspend operator fun invoke(reload: Boolean): Flow<FilterOptions> {
        // The language is resolved once per call, so the returned flow keeps it even if the
        // setting changes.
        val language = LanguageHelper.getUserLanguageOrDefault()
        return filterRepository.getFilterOptions(language, reload)
    }
}
