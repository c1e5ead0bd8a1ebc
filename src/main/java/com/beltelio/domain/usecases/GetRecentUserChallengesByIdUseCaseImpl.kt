/*
 * Implements the recent-challenges use case by handing the id unchanged to the repository's
 * getRecentById and returning its Flow; the id is not checked here.
 */
package com.beltelio.domain.usecases

import com.beltelio.common.models.UserChallenge
import com.beltelio.common.repositories.UserChallengesRepository
import kotlinx.coroutines.flow.Flow

internal class GetRecentUserChallengesByIdUseCaseImpl(
    private val userChallengesRepository: UserChallengesRepository
) : GetRecentUserChallengesByIdUseCase {

    override suspend operator fun invoke(userChallengeId: Long): Flow<List<UserChallenge>> =
        userChallengesRepository.getRecentById(userChallengeId)
}
