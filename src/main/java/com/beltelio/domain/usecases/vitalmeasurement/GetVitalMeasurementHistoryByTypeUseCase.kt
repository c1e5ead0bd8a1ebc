/*
 * Contract shared by the hip, thigh, waist and weight history lookups, so callers can write
 * useCase(startTimeMillis).
 */
package com.beltelio.domain.usecases.vitalmeasurement

import com.beltelio.common.models.VitalMeasurement
import kotlinx.coroutines.flow.Flow

interface GetVitalMeasurementHistoryByTypeUseCase {

    operator fun invoke(startTimeMillis: Long): Flow<List<VitalMeasurement>>
}
