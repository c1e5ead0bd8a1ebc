/*
 * Declares the training activity calls. create posts a new activity and returns its result, and
 * update posts the same body to an existing numeric id.
 */
package com.beltelio.network.services

import com.beltelio.network.NetworkResult
import com.beltelio.network.dtos.TrainingActivity
import com.beltelio.network.dtos.TrainingActivityResult
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path

interface TrainingActivityService {
    @POST("api/v3/training-activities")
    suspend fun create(@Body trainingActivity: TrainingActivity): NetworkResult<TrainingActivityResult>

    /**
     * Update is also a POST, addressed by the id in the path. Its NetworkResult of Unit carries no
     * data.
     */
    @POST("api/v3/training-activities/{id}")
    suspend fun update(
        @Path("id") id: Long,
        @Body trainingActivity: TrainingActivity
    ): NetworkResult<Unit>
}
