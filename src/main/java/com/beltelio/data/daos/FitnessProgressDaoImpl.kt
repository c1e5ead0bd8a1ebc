/*
 * Keeps the latest fitness progress in memory and replays it to new collectors.
 */
package com.beltelio.data.daos

import com.beltelio.common.models.FitnessProgress
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow

class FitnessProgressDaoImpl : FitnessProgressDao {

    /**
     * With replay 1 and DROP_OLDEST, tryEmit never fails, and the newest value replaces older
     * ones. Until the first set, collectors wait.
     */
    private val fitnessProgressFlow = MutableSharedFlow<FitnessProgress>(
        replay = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    override fun get(): Flow<FitnessProgress> = fitnessProgressFlow

    override fun set(fitnessProgress: FitnessProgress) {
        fitnessProgressFlow.tryEmit(fitnessProgress)
    }
}
