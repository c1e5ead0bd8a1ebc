/*
 * Declares one Retrofit call, marked AuthNotRequired, that fetches the public goals list as a
 * legacy page.
 */
package com.beltelio.network.services

import com.beltelio.network.AuthNotRequired
import com.beltelio.network.NetworkResult
import com.beltelio.network.dtos.Goal
import com.beltelio.network.dtos.legacy.LegacyPage
import retrofit2.http.GET

interface GoalService {
    @AuthNotRequired
    @GET("api/v1/public/goals")
    suspend fun getGoals(): NetworkResult<LegacyPage<Goal>>
}
