/*
 * Declares a suspending invoke that maps a Long user-workout id to Long ids.
 */
package com.beltelio.common.usecases.userworkout

interface GetUserWorkoutBenchmarkResultIdsUseCase {
	suspend operator fun invoke(userWorkoutId: Long): List<Long>
}
