/*
 * Implements the latest-milestones use case by forwarding to the repository's
 * getLatestPerMilestoneId.
 */
package com.beltelio.domain.usecases

import com.beltelio.common.models.UserMilestone
import com.beltelio.common.repositories.UserMilestonesRepository
import kotlinx.coroutines.flow.Flow

internal class GetLatestUserMilestonesPerMilestoneIdUseCaseImpl(
    private val userMilestonesRepository: UserMilestonesRepository
) : GetLatestUserMilestonesPerMilestoneIdUseCase {

    /**
     * Adds no transformation, so each list the repository emits reaches collectors as it is,
     * including empty ones.
     */
    override suspend operator fun invoke(): Flow<List<UserMilestone>> =
        userMilestonesRepository.getLatestPerMilestoneId()
}
