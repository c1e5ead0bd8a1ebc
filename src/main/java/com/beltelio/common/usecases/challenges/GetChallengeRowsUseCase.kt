package com.beltelio.common.usecases.challenges

import com.beltelio.common.models.ChallengeRow
import kotlinx.coroutines.flow.Flow

/**
 * Returns the list of challenges as rows.
 */
fun interface GetChallengeRowsUseCase {
    /**
     * Each emission is a whole list, which may be empty.
     */
    operator fun invoke(): Flow<List<ChallengeRow>>
}
