/*
 * Loads the default fitness-check program and the latest report, and saves a result, all on
 * secured v3 paths using the legacy DTOs.
 */
package com.beltelio.network.services

import com.beltelio.network.NetworkResult
import com.beltelio.network.dtos.legacy.LegacyFitnessCheckProgram
import com.beltelio.network.dtos.legacy.LegacyFitnessCheckReport
import com.beltelio.network.dtos.legacy.LegacyFitnessCheckResult
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

interface FitnessCheckService {
    @GET("api/v3/secured/fitnesscheck/programs/default")
    suspend fun fetchProgram(): NetworkResult<LegacyFitnessCheckProgram>

    @GET("api/v3/secured/fitnesscheck/results/latest")
    suspend fun fetchLatestReport(): NetworkResult<LegacyFitnessCheckReport>

    /**
     * The response carries a report of the same type that fetchLatestReport returns.
     */
    @POST("api/v3/secured/fitnesscheck/results")
    suspend fun saveResult(
        @Body fitnessCheckResult: LegacyFitnessCheckResult
    ): NetworkResult<LegacyFitnessCheckReport>
}
