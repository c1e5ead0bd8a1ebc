/*
 * Joins a challenge by passing the id straight to the repository's join and returning that Flow of
 * challenge detail unchanged, with no extra logic.
 */
package com.beltelio.domain.usecases.challenges

import com.beltelio.common.models.ChallengeDetail
import com.beltelio.common.repositories.ChallengesRepository
import com.beltelio.common.usecases.challenges.JoinChallengeUseCase
import kotlinx.coroutines.flow.Flow

class JoinChallengeUseCaseImpl(private val repository: ChallengesRepository) :
    JoinChallengeUseCase {

    override fun invoke(id: String): Flow<ChallengeDetail> = repository.join(id)
}
