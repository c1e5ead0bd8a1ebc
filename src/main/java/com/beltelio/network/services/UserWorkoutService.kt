/*
 * Retrofit call that asks the server to replace one scheduled user workout, found by UUID, and
 * returns the result.
 */
package com.beltelio.network.services

import com.beltelio.network.NetworkResult
import com.beltelio.network.dtos.UserWorkout
import retrofit2.http.POST
import retrofit2.http.Path
import java.util.UUID

interface UserWorkoutService {
    @POST("api/v3/schedules/{id}/replace")
    suspend fun replace(@Path("id") userWorkoutId: UUID): NetworkResult<UserWorkout>
}
