/*
 * Contract that suspends and returns the result ids for a user workout id.
 */
package com.beltelio.common.usecases.userworkout

interface GetUserWorkoutMilestoneResultIdsUseCase {
    suspend operator fun invoke(userWorkoutId: Long): List<Long>
}
