/*
 * Stores a new vital measurement through the vital measurement repository and hands back the
 * Result it gets.
 */
package com.beltelio.domain.usecases

import com.beltelio.common.models.VitalMeasurement
import com.beltelio.common.repositories.VitalMeasurementRepository
import com.beltelio.common.usecases.CreateVitalMeasurementUseCase

public class CreateVitalMeasurementUseCaseImpl(
    private val repository: VitalMeasurementRepository,
) : CreateVitalMeasurementUseCase {

    override suspend fun invoke(vitalMeasurement: VitalMeasurement): Result<VitalMeasurement> {
        // Nothing is caught or changed here, so success or failure comes straight from
        // repository.create.
        return repository.create(vitalMeasurement)
    }
}
