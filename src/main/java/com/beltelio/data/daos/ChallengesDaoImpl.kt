/*
 * Keeps challenge rows in memory in a state flow, so each collector gets the latest list and then
 * every later setAll or clear.
 */
package com.beltelio.data.daos

import com.beltelio.common.models.ChallengeRow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow

class ChallengesDaoImpl : ChallengesDao {

    /**
     * The flow starts as null, which is the same value clear emits, so a collector cannot tell
     * "never set" from "cleared".
     */
    private val challengeRowsFlow = MutableStateFlow<List<ChallengeRow>?>(null)

    override fun getAll(): Flow<List<ChallengeRow>?> = challengeRowsFlow

    override suspend fun setAll(challengeRows: List<ChallengeRow>?) {
        challengeRowsFlow.emit(challengeRows)
    }

    override suspend fun clear() {
        challengeRowsFlow.emit(null)
    }
}
