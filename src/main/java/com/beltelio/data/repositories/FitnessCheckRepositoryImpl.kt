/*
 * Wraps FitnessCheckService calls in flows that each emit one value or throw the service failure
 * to the collector. The latest report is mapped to a presentation model, and a NotFound failure is
 * emitted as null instead of an error. The program and the saved result pass through unchanged as
 * legacy DTOs.
 */
package com.beltelio.data.repositories

import com.beltelio.common.models.FitnessCheckReport
import com.beltelio.common.repositories.FitnessCheckRepository
import com.beltelio.common.transformers.asModel
import com.beltelio.core.networkerrors.NotFound
import com.beltelio.network.dtos.legacy.LegacyFitnessCheckProgram
import com.beltelio.network.dtos.legacy.LegacyFitnessCheckReport
import com.beltelio.network.dtos.legacy.LegacyFitnessCheckResult
import com.beltelio.network.extensions.getValueOrThrow
import com.beltelio.network.extensions.onFailure
import com.beltelio.network.extensions.onSuccess
import com.beltelio.network.services.FitnessCheckService

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class FitnessCheckRepositoryImpl(private val fitnessCheckService: FitnessCheckService) :
    FitnessCheckRepository {

    /**
     * Nothing is requested until the flow is collected, and each collection calls the service
     * again.
     */
    override fun fetchLatestReport(): Flow<FitnessCheckReport?> = flow {
        fitnessCheckService.fetchLatestReport()
            .onSuccess { fitnessCheckReportItem -> emit(fitnessCheckReportItem.asModel()) }
            .onFailure { error ->
                when (error) {
                    // This is not an error state we consider it as empty.
                    is NotFound -> emit(null)
                    else -> throw error
                }
            }
    }

    override fun fetchProgram(): Flow<LegacyFitnessCheckProgram> = flow {
        fitnessCheckService.fetchProgram()
            .onSuccess { emit(it) }
            .onFailure { error -> throw error }
    }

    override fun saveResult(fitnessCheckResult: LegacyFitnessCheckResult): Flow<LegacyFitnessCheckReport> =
        flow {
            // getValueOrThrow turns a failed save into an exception thrown from collect, with no
            // logging here.
            fitnessCheckService.saveResult(fitnessCheckResult).getValueOrThrow().let { emit(it) }
        }
}
