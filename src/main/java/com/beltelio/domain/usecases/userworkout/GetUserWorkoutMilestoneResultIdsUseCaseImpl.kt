/*
 * Wraps the milestone result repository as a suspend use case that returns whatever IDs it reports
 * for a single user workout ID.
 */
package com.beltelio.domain.usecases.userworkout

import com.beltelio.common.repositories.MilestoneResultRepository
import com.beltelio.common.usecases.userworkout.GetUserWorkoutMilestoneResultIdsUseCase

class GetUserWorkoutMilestoneResultIdsUseCaseImpl(
    private val milestoneResultRepository: MilestoneResultRepository,
) :
    GetUserWorkoutMilestoneResultIdsUseCase {
    override suspend operator fun invoke(userWorkoutId: Long) =
        milestoneResultRepository.getAllIdsForUserWorkoutId(userWorkoutId)
}
