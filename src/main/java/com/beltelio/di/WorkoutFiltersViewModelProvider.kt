/*
 * Supplies the workout filters view model on each invoke. It is seeded with an optional search
 * query.
 */
package com.beltelio.di

import com.beltelio.presentation.features.filters.FiltersViewModel
import com.beltelio.presentation.features.filters.FiltersViewModelImpl

internal class WorkoutFiltersViewModelProvider(
    private val query: String?,
    private val factory: MobileViewModelMetaFactory
) : () -> FiltersViewModel {
    override fun invoke(): FiltersViewModel {
        // The query may be null and is passed through unchanged. The get, set, clear and count
        // arguments are the workout variants, with the setter taken from setWorkoutFilterOptions.
        return FiltersViewModelImpl(
            query,
            factory.useCaseFactory.getWorkoutFiltersUseCase,
            factory.useCaseFactory.setWorkoutFilterOptions,
            factory.useCaseFactory.clearWorkoutFiltersUseCase,
            factory.useCaseFactory.getWorkoutsCountUseCase
        )
    }
}
