/*
 * Passes the repository's latest vital measurements through unchanged; its return type is inferred
 * from getLatest and follows that signature.
 */
package com.beltelio.domain.usecases.metrics

import com.beltelio.common.repositories.VitalMeasurementRepository
import com.beltelio.common.usecases.metrics.GetLatestMeasurementsUseCase

internal class GetLatestMeasurementsUseCaseImpl(
    private val repository: VitalMeasurementRepository,
) : GetLatestMeasurementsUseCase {
    override fun invoke() = repository.getLatest()
}
