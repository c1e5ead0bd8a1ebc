/*
 * Leaves a challenge by passing the id straight to the repository's leave and returning that Flow
 * of challenge detail unchanged, with no extra logic.
 */
package com.beltelio.domain.usecases.challenges

import com.beltelio.common.models.ChallengeDetail
import com.beltelio.common.repositories.ChallengesRepository
import com.beltelio.common.usecases.challenges.LeaveChallengeUseCase
import kotlinx.coroutines.flow.Flow

class LeaveChallengeUseCaseImpl(private val repository: ChallengesRepository) :
    LeaveChallengeUseCase {

    override fun invoke(id: String): Flow<ChallengeDetail> = repository.leave(id)
}
