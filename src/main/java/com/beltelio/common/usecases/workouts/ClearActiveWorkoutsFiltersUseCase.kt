/*
 * Suspending, function-style contract with no parameters and no result.
 */
package com.beltelio.common.usecases.workouts

interface ClearActiveWorkoutsFiltersUseCase {
    suspend operator fun invoke()
}
