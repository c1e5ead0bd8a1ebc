package com.beltelio.domain.usecases.legacy

import com.beltelio.data.repositories.tasks.WorkoutOptions

/**
 * This use case uses legacy class [WorkoutOptions].
 */
interface GetLegacyWorkoutOptionsUseCase {
    /**
     * Returns the option values held by the legacy [WorkoutOptions] class.
     */
    operator fun invoke(): WorkoutOptions.OptionValues
}
