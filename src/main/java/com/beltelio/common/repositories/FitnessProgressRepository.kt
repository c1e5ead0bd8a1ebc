package com.beltelio.common.repositories

import com.beltelio.common.models.FitnessProgress
import com.beltelio.common.models.Target
import com.beltelio.core.networkerrors.NetworkError
import kotlinx.coroutines.flow.Flow
import java.util.UUID

interface FitnessProgressRepository {
    fun getFitnessProgress(): Flow<FitnessProgress?>
    suspend fun reloadFitnessProgress()
    fun getTodayProgress(): Flow<FitnessProgress?>
    suspend fun reloadTodayProgress()
    suspend fun getTarget(): Target

    @Throws(NetworkError::class)
    suspend fun setTarget(targetId: UUID?, value: Int)
}
