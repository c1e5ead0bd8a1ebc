/*
 * Declares a suspending use case that takes a user challenge id and returns a Flow of recent user
 * challenges, plus a factory for its internal implementation.
 */
package com.beltelio.domain.usecases

import com.beltelio.common.models.UserChallenge
import com.beltelio.common.repositories.UserChallengesRepository
import kotlinx.coroutines.flow.Flow

interface GetRecentUserChallengesByIdUseCase {

    suspend operator fun invoke(userChallengeId: Long): Flow<List<UserChallenge>>

    companion object {
        fun create(userChallengesRepository: UserChallengesRepository) : GetRecentUserChallengesByIdUseCase =
            GetRecentUserChallengesByIdUseCaseImpl(userChallengesRepository)
    }
}
