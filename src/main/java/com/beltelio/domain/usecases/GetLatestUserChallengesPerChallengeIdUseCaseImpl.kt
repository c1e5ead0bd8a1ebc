/*
 * Implements the latest-per-challenge use case by returning the repository's
 * getLatestPerChallengeId Flow as is; the suspend modifier adds no work of its own.
 */
package com.beltelio.domain.usecases

import com.beltelio.common.models.UserChallenge
import com.beltelio.common.repositories.UserChallengesRepository
import kotlinx.coroutines.flow.Flow

internal class GetLatestUserChallengesPerChallengeIdUseCaseImpl(
    private val userChallengesRepository: UserChallengesRepository
) : GetLatestUserChallengesPerChallengeIdUseCase {

    override suspend operator fun invoke(): Flow<List<UserChallenge>> =
        userChallengesRepository.getLatestPerChallengeId()
}
