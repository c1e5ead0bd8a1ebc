/*
 * Forwards to the repository's getAll and returns its Flow of challenge row lists as is, with no
 * filtering, sorting or mapping here.
 */
package com.beltelio.domain.usecases.challenges

import com.beltelio.common.models.ChallengeRow
import com.beltelio.common.repositories.ChallengesRepository
import com.beltelio.common.usecases.challenges.GetChallengeRowsUseCase
import kotlinx.coroutines.flow.Flow

class GetChallengeRowsUseCaseImpl(private val repository: ChallengesRepository):
    GetChallengeRowsUseCase {

    override fun invoke(): Flow<List<ChallengeRow>> {
        return repository.getAll()
    }

}
