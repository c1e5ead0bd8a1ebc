/*
 * One GET that loads fitness programs as a single NetworkResult-wrapped FitnessProgram.
 */
package com.beltelio.network.services

import com.beltelio.network.NetworkResult
import com.beltelio.network.dtos.FitnessProgram
import retrofit2.http.GET

interface FitnessProgramService {
    @GET("/api/v3/fitness-programs")
    suspend fun getFitnessPrograms(): NetworkResult<FitnessProgram>
}
