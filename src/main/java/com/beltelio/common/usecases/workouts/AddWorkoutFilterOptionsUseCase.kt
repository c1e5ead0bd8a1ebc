/*
 * Suspending, function-style contract taking a string filter id and an integer option id.
 */
package com.beltelio.common.usecases.workouts

interface AddWorkoutFilterOptionsUseCase {
    suspend operator fun invoke(filterId: String, optionId: Int)
}
