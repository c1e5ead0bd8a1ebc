/*
 * Contract exposing the latest vital measurements as a Flow of VitalMeasurement lists.
 */
package com.beltelio.common.usecases.metrics

import com.beltelio.common.models.VitalMeasurement
import kotlinx.coroutines.flow.Flow

interface GetLatestMeasurementsUseCase {
    fun invoke(): Flow<List<VitalMeasurement>>
}
