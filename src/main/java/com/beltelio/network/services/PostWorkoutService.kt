/*
 * Declares one Retrofit request, with no parameters, that fetches the after-workout summary.
 */
package com.beltelio.network.services

import com.beltelio.network.NetworkResult
import com.beltelio.network.dtos.WorkoutSummary
import retrofit2.http.GET

interface PostWorkoutService {

    @GET("api/v4/after-workout")
    suspend fun getWorkoutSummary(): NetworkResult<WorkoutSummary>
}
