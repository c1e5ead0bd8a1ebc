/*
 * Resets the workout options and then the recipe options by calling deleteAndFetch on each, in
 * that order; invoke is not a suspend function.
 */
package com.beltelio.domain.usecases.system

import com.beltelio.common.usecases.legacy.ClearLegacyOptionsUseCase
import com.beltelio.data.repositories.tasks.RecipeOptions
import com.beltelio.data.repositories.tasks.WorkoutOptions

class ClearLegacyOptionsUseCaseImpl(
    private val workoutOptions: WorkoutOptions,
    private val recipeOptions: RecipeOptions,
) : ClearLegacyOptionsUseCase {

    override operator fun invoke() {
        workoutOptions.deleteAndFetch()
        recipeOptions.deleteAndFetch()
    }
}
