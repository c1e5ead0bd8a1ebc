/*
 * Declares a suspending use case that returns a Flow of milestone lists for one id, plus a
 * factory.
 */
package com.beltelio.domain.usecases

import com.beltelio.common.models.UserMilestone
import com.beltelio.common.repositories.UserMilestonesRepository
import kotlinx.coroutines.flow.Flow

interface GetRecentUserMilestonesByIdUseCase {

    /**
     * The shown implementation passes userChallengeId unchanged to the repository's getRecentById,
     * so any rules for unknown ids come from the repository.
     */
    suspend operator fun invoke(userChallengeId: Long): Flow<List<UserMilestone>>

    companion object {
        fun create(
            userMilestonesRepository: UserMilestonesRepository
        ): GetRecentUserMilestonesByIdUseCase =
            GetRecentUserMilestonesByIdUseCaseImpl(userMilestonesRepository)
    }
}
