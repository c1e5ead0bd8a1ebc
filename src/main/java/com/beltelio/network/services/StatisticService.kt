/*
 * Declares the activity statistics request. timeUnit and size are required, and endDate is sent
 * only when a non-null value is given.
 */
package com.beltelio.network.services

import com.beltelio.network.NetworkResult
import com.beltelio.network.dtos.UserStatistics
import retrofit2.http.GET
import retrofit2.http.Query

interface StatisticService {
    @GET("api/v3/statistics/activity")
    suspend fun fetchStatistics(
        @Query("timeUnit") timeUnit: String,
        @Query("size") size: Int,
        @Query("endDate") endDate: Long? = null
    ): NetworkResult<UserStatistics>
}
