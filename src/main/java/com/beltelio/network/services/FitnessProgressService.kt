/*
 * Reads fitness progress and today's progress, and manages targets. Targets are listed by resource
 * type, target type and interval, created by POST and updated by PATCH with the same payload, both
 * writes returning the nested target content type.
 */
package com.beltelio.network.services

import com.beltelio.network.NetworkResult
import com.beltelio.network.dtos.FitnessProgress
import com.beltelio.network.dtos.TargetPayload
import com.beltelio.network.dtos.TargetsDto
import java.util.UUID
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface FitnessProgressService {
    /**
     * Defaults to true, so progress photos are requested unless the caller passes false.
     */
    @GET("api/v3/fitness-progress")
    suspend fun getFitnessProgress(
        @Query("progressphotos") withPhotos: Boolean = true,
    ): NetworkResult<FitnessProgress>

    @GET("api/v3/today")
    suspend fun getTodayProgress(): NetworkResult<FitnessProgress>

    @GET("api/v3/targets")
    suspend fun loadTargets(
        @Query("resourceType") resource: String,
        @Query("targetType") type: String,
        @Query("interval") interval: String,
    ): NetworkResult<TargetsDto>

    @POST("api/v3/targets")
    suspend fun createTarget(
        @Body target: TargetPayload,
    ): NetworkResult<FitnessProgress.Row.Widget.Item.Target.Content>

    /**
     * The UUID id is placed in the path through its string form.
     */
    @PATCH("api/v3/targets/{id}")
    suspend fun updateTarget(
        @Path("id") targetId: UUID,
        @Body target: TargetPayload,
    ): NetworkResult<FitnessProgress.Row.Widget.Item.Target.Content>
}
