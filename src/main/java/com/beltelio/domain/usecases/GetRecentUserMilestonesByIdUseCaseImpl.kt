/*
 * Implements the recent-milestones use case by delegating the given id to the repository.
 */
package com.beltelio.domain.usecases

import com.beltelio.common.models.UserMilestone
import com.beltelio.common.repositories.UserMilestonesRepository
import kotlinx.coroutines.flow.Flow

internal class GetRecentUserMilestonesByIdUseCaseImpl(
    private val userMilestonesRepository: UserMilestonesRepository
) : GetRecentUserMilestonesByIdUseCase {

    /**
     * Neither the id nor the emitted lists are checked or altered here, so the repository alone
     * decides their content and order.
     */
    override suspend operator fun invoke(userChallengeId: Long): Flow<List<UserMilestone>> =
        userMilestonesRepository.getRecentById(userChallengeId)
}
