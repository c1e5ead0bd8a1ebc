/*
 * Implements the legacy workout-options use case by returning the option values that the injected
 * WorkoutOptions instance reports.
 */
package com.beltelio.domain.usecases.legacy

import com.beltelio.data.repositories.tasks.WorkoutOptions

/**
 * This use case uses legacy class [WorkoutOptions].
 */
internal class GetLegacyWorkoutOptionsUseCaseImpl(
    private val workoutOptions: WorkoutOptions,
) : GetLegacyWorkoutOptionsUseCase {
    override operator fun invoke(): WorkoutOptions.OptionValues {
        // Calls getOptionValues on every invoke; this class keeps no copy of the result.
        return workoutOptions.getOptionValues()
    }
}
