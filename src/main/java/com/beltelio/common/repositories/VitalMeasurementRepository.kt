/*
 * Vital measurement contract: latest values and per-type history stream as Flows, and create
 * reports success or failure through Result.
 */
package com.beltelio.common.repositories

import com.beltelio.common.models.VitalMeasurement
import kotlinx.coroutines.flow.Flow

interface VitalMeasurementRepository {

    fun getLatest(): Flow<List<VitalMeasurement>>
    fun getHistoryByType(type: String, startTimeMillis: Long): Flow<List<VitalMeasurement>>
    suspend fun create(vitalMeasurement: VitalMeasurement): Result<VitalMeasurement>
}
