package com.beltelio.common.usecases.challenges

import com.beltelio.common.models.ChallengeDetail
import kotlinx.coroutines.flow.Flow

fun interface JoinChallengeUseCase {
    /**
     * Emits a non-null ChallengeDetail, unlike GetChallengeByIdUseCase, which may emit null.
     */
    operator fun invoke(id: String): Flow<ChallengeDetail>
}
