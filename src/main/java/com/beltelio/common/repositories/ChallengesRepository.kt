/*
 * Lists challenges, reads one by string id, and joins or leaves a challenge.
 */
package com.beltelio.common.repositories

import com.beltelio.common.models.ChallengeDetail
import com.beltelio.common.models.ChallengeRow
import kotlinx.coroutines.flow.Flow

@Suppress("TooManyFunctions")
interface ChallengesRepository {
    fun getAll(): Flow<List<ChallengeRow>>
    fun getById(id: String): Flow<ChallengeDetail>
    /**
     * Join and leave also answer with the updated challenge detail, as a flow.
     */
    fun join(id: String): Flow<ChallengeDetail>
    fun leave(id: String): Flow<ChallengeDetail>
    suspend fun clear()
}
