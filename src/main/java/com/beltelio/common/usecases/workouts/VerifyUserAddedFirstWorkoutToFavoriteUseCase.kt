/*
 * Declares a suspending, argument-free invoke that yields a Boolean.
 */
package com.beltelio.common.usecases.workouts

interface VerifyUserAddedFirstWorkoutToFavoriteUseCase {
	suspend operator fun invoke(): Boolean
}
