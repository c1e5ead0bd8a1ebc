/*
 * Declares reading challenge rows as a stream and replacing the whole stored list.
 */
package com.beltelio.database.daos

import com.beltelio.database.entities.ChallengeRow
import kotlinx.coroutines.flow.Flow

interface ChallengesDao {

    fun getAll(): Flow<List<ChallengeRow>>

    suspend fun setAll(challengeRows: List<ChallengeRow>)
}
