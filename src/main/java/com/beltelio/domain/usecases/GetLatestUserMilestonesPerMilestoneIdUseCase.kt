/*
 * Declares a suspending use case that yields a Flow of milestone lists, plus a factory over
 * UserMilestonesRepository.
 */
package com.beltelio.domain.usecases

import com.beltelio.common.models.UserMilestone
import com.beltelio.common.repositories.UserMilestonesRepository
import kotlinx.coroutines.flow.Flow

interface GetLatestUserMilestonesPerMilestoneIdUseCase {

    /**
     * This is a plain interface, so no lambda can stand in for it, and invoke is suspend, so
     * callers need a coroutine just to obtain the Flow.
     */
    suspend operator fun invoke(): Flow<List<UserMilestone>>

    companion object {
        fun create(userMilestonesRepository: UserMilestonesRepository): GetLatestUserMilestonesPerMilestoneIdUseCase =
            GetLatestUserMilestonesPerMilestoneIdUseCaseImpl(userMilestonesRepository)
    }
}
