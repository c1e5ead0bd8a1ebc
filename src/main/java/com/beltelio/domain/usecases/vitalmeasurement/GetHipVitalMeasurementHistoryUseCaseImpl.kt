/*
 * Returns the hip measurement history for the given start time as a Flow, by asking the repository
 * for entries with the fixed type key.
 */
package com.beltelio.domain.usecases.vitalmeasurement

import com.beltelio.common.models.VitalMeasurement
import com.beltelio.common.repositories.VitalMeasurementRepository
import kotlinx.coroutines.flow.Flow

class GetHipVitalMeasurementHistoryUseCaseImpl(
    private val vitalMeasurementRepository: VitalMeasurementRepository,
) : GetVitalMeasurementHistoryByTypeUseCase {

    override fun invoke(startTimeMillis: Long): Flow<List<VitalMeasurement>> {
        // This key must match the type the repository stores for hip entries, because a mismatch
        // silently selects other entries or none.
        return vitalMeasurementRepository.getHistoryByType(
            "HipVital",
            startTimeMillis
        )
    }
}
