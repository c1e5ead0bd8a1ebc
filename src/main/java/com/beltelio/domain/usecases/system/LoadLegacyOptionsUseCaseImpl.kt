/*
 * Triggers fetches of workout options, then recipe options.
 */
package com.beltelio.domain.usecases.system

import com.beltelio.common.usecases.legacy.LoadLegacyOptionsUseCase
import com.beltelio.data.repositories.tasks.RecipeOptions
import com.beltelio.data.repositories.tasks.WorkoutOptions

class LoadLegacyOptionsUseCaseImpl(
    private val workoutOptions: WorkoutOptions,
    private val recipeOptions: RecipeOptions
) : LoadLegacyOptionsUseCase {

    override fun invoke() {
        // Workouts are fetched before recipes; a throwing fetch skips the second.
        workoutOptions.fetch()
        recipeOptions.fetch()
    }

}
