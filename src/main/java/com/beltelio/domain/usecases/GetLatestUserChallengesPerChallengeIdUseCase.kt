/*
 * Declares a suspending use case that returns a Flow of user challenges, along with a factory that
 * hides the internal implementation.
 */
package com.beltelio.domain.usecases

import com.beltelio.common.models.UserChallenge
import com.beltelio.common.repositories.UserChallengesRepository
import kotlinx.coroutines.flow.Flow

interface GetLatestUserChallengesPerChallengeIdUseCase {

    suspend operator fun invoke(): Flow<List<UserChallenge>>

    companion object {
        // The implementation class is internal, so code outside this module gets instances from
        // here.
        fun create(userChallengesRepository: UserChallengesRepository): GetLatestUserChallengesPerChallengeIdUseCase =
            GetLatestUserChallengesPerChallengeIdUseCaseImpl(userChallengesRepository)
    }
}
