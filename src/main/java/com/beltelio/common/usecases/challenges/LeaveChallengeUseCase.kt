/*
 * Takes a String id and returns a Flow of ChallengeDetail without suspending; a lambda can
 * implement it.
 */
package com.beltelio.common.usecases.challenges

import com.beltelio.common.models.ChallengeDetail
import kotlinx.coroutines.flow.Flow

fun interface LeaveChallengeUseCase {
    operator fun invoke(id: String): Flow<ChallengeDetail>
}
