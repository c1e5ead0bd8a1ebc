/*
 * Adapts the vital measurement service to the repository interface. create turns the network
 * outcome into a Result. The history and latest reads are cold flows that call the service when
 * collected, convert DTOs to VitalMeasurement models and emit one list. History also keeps a
 * single measurement per time-derived key.
 */
package com.beltelio.repositories

import kotlinx.coroutines.flow.flow
import com.beltelio.common.models.VitalMeasurement
import com.beltelio.common.repositories.VitalMeasurementRepository
import com.beltelio.common.transformers.toDto
import com.beltelio.common.transformers.toModel
import com.beltelio.core.extensions.getUnixDiff
import com.beltelio.network.NetworkResult
import com.beltelio.network.dtos.legacy.LegacyVitalMeasurement
import com.beltelio.network.extensions.getValueOrThrow
import com.beltelio.network.services.VitalMeasurementService
import kotlinx.coroutines.flow.Flow
import kotlinx.datetime.Instant
import kotlinx.datetime.TimeZone

class VitalMeasurementRepositoryImpl(
    private val vitalMeasurementService: VitalMeasurementService,
) : VitalMeasurementRepository {

    /**
     * A failed call becomes Result.failure carrying networkError instead of throwing.
     */
    override suspend fun create(vitalMeasurement: VitalMeasurement): Result<VitalMeasurement> =
        when (val result = vitalMeasurementService.create(vitalMeasurement.toDto())) {
            is NetworkResult.Success -> Result.success(result.value.toModel())
            is NetworkResult.Failure -> Result.failure(result.networkError)
        }

    override fun getHistoryByType(
        type: String,
        startTimeMillis: Long
    ): Flow<List<VitalMeasurement>> = flow {
        vitalMeasurementService.getHistoryByType(
            type = type,
            startDate = startTimeMillis
        ).getValueOrThrow().content
            .map { it.toModel() }
            .groupBy {
                // The key depends on the current system default time zone, so the same data can
                // group differently on another device.
                Instant.fromEpochMilliseconds(it.recordedTimeInMillis)
                    .getUnixDiff(TimeZone.currentSystemDefault())
            }
            .mapValues { entry ->
                entry.value.maxBy {
                    it.recordedTimeInMillis
                }
            }
            .values
            .toList()
            .also {
                emit(it)
            }
    }


    override fun getLatest(): Flow<List<VitalMeasurement>> = flow {
        vitalMeasurementService.getLatest()
            .getValueOrThrow()
            // make sure that the server responded something meaningful
            .filter { it.type != LegacyVitalMeasurement.Type.UNKNOWN }
            .map { it.toModel() }.also {
                emit(it)
            }
    }
}
