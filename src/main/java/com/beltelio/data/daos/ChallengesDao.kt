/*
 * Declares a stream of challenge rows, which can be null, plus operations to replace or clear it.
 */
package com.beltelio.data.daos

import com.beltelio.common.models.ChallengeRow
import kotlinx.coroutines.flow.Flow

interface ChallengesDao {
    fun getAll(): Flow<List<ChallengeRow>?>
    suspend fun setAll(challengeRows: List<ChallengeRow>?)
    suspend fun clear()
}
