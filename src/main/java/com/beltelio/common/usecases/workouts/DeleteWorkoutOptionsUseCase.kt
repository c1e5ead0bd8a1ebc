/*
 * Contract for a suspending call with no arguments and no result, so callers need a coroutine.
 */
package com.beltelio.common.usecases.workouts

interface DeleteWorkoutOptionsUseCase {
    suspend operator fun invoke()
}
