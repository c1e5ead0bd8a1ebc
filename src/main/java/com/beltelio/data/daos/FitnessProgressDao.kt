/*
 * Declares a stream of fitness progress and a setter that does not suspend.
 */
package com.beltelio.data.daos

import com.beltelio.common.models.FitnessProgress
import kotlinx.coroutines.flow.Flow

interface FitnessProgressDao {
    fun get(): Flow<FitnessProgress>
    fun set(fitnessProgress: FitnessProgress)
}
