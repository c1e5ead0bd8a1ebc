/*
 * Returns the repository's getById Flow of challenge detail for the given id unchanged, adding no
 * checks, mapping or caching of its own.
 */
package com.beltelio.domain.usecases.challenges

import com.beltelio.common.models.ChallengeDetail
import com.beltelio.common.repositories.ChallengesRepository
import com.beltelio.common.usecases.challenges.GetChallengeByIdUseCase
import kotlinx.coroutines.flow.Flow

class GetChallengeByIdUseCaseImpl(private val repository: ChallengesRepository):
    GetChallengeByIdUseCase {

    override fun invoke(id: String): Flow<ChallengeDetail> = repository.getById(id)
}
