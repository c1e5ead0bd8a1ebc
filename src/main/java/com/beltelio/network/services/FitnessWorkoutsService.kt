/*
 * Loads fitness workouts with one GET, sending the required show_influencers flag as a query
 * parameter on every call.
 */
package com.beltelio.network.services

import com.beltelio.network.NetworkResult
import com.beltelio.network.dtos.FitnessWorkouts
import retrofit2.http.GET
import retrofit2.http.Query

interface FitnessWorkoutsService {
    @GET("/api/v3/fitness-workouts")
    suspend fun getFitnessWorkouts(
        @Query("show_influencers") showInfluencers: Boolean,
    ): NetworkResult<FitnessWorkouts>
}
