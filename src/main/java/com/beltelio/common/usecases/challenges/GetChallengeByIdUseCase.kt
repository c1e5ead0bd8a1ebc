package com.beltelio.common.usecases.challenges

import com.beltelio.common.models.ChallengeDetail
import kotlinx.coroutines.flow.Flow

fun interface GetChallengeByIdUseCase {
    /**
     * Emits a nullable ChallengeDetail, so collectors must handle null.
     */
    operator fun invoke(id: String): Flow<ChallengeDetail?>
}
