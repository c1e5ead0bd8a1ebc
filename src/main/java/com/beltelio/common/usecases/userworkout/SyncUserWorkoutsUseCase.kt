/*
 * Declares a suspending call for syncing user workouts that, unlike SyncUserWorkoutUseCase, takes
 * no id.
 */
package com.beltelio.common.usecases.userworkout

interface SyncUserWorkoutsUseCase {
    suspend operator fun invoke()
}
