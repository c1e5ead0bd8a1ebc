/*
 * Declares the plan endpoints for Retrofit. They read the dashboard, page through ended plans and
 * schedules, and drive a plan by its id through start, update, pause, resume and end.
 */
package com.beltelio.network.services

import com.beltelio.network.NetworkResult
import com.beltelio.network.dtos.Dashboard
import com.beltelio.network.dtos.EndedPlan
import com.beltelio.network.dtos.Page
import com.beltelio.network.dtos.Plan
import com.beltelio.network.dtos.PlanConfiguration
import com.beltelio.network.dtos.UserWorkout
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface PlanService {

    @GET("api/v3/dashboard")
    suspend fun fetchDashboard(@Query("locale") locale: String): NetworkResult<Dashboard>

    /**
     * page and size are both required, so each call names its page explicitly. fetchSchedules
     * takes the same pair.
     */
    @GET("api/v3/plans/ended")
    suspend fun fetchEnded(
        @Query("page") page: Int,
        @Query("size") size: Int
    ): NetworkResult<Page<EndedPlan>>

    @GET("api/v3/schedules")
    suspend fun fetchSchedules(
        @Query("page") page: Int,
        @Query("size") size: Int
    ): NetworkResult<Page<UserWorkout>>

    /**
     * pause, resume and finish send no body and return NetworkResult of Unit, so they report only
     * success or failure.
     */
    @POST("api/v3/plans/{id}/pause")
    suspend fun pause(@Path("id") id: String): NetworkResult<Unit>

    @POST("api/v3/plans/{id}/resume")
    suspend fun resume(@Path("id") id: String): NetworkResult<Unit>

    @POST("api/v3/plans")
    suspend fun start(@Body config: PlanConfiguration): NetworkResult<Plan>

    /**
     * Sends the same PlanConfiguration shape as start, but as a PATCH to an existing plan id.
     */
    @PATCH("api/v3/plans/{id}")
    suspend fun update(
        @Path("id") id: String,
        @Body config: PlanConfiguration
    ): NetworkResult<Plan>

    @POST("api/v3/plans/{id}/end")
    suspend fun finish(@Path("id") id: String): NetworkResult<Unit>
}
