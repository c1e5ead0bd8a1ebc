/*
 * Declares the workout recommendation request. type and rerank are both nullable, and Retrofit
 * leaves a null one out of the query.
 */
package com.beltelio.network.services

import com.beltelio.network.NetworkResult
import com.beltelio.network.dtos.WorkoutRecommendation
import retrofit2.http.GET
import retrofit2.http.Query

interface RecommendationService {

    @GET("api/v3/recommendations/workouts")
    suspend fun getWorkouts(
        @Query("type") type: String?,
        @Query("rerank") shouldReRank: Boolean?
    ): NetworkResult<WorkoutRecommendation>
}
