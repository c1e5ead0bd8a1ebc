/*
 * Reads diet preferences from a v3 path and writes single user preferences through v1 paths,
 * sharing one metadata body for add and patch.
 */
package com.beltelio.network.services

import com.beltelio.network.NetworkResult
import com.beltelio.network.dtos.DietPreferenceRequestMetadata
import com.beltelio.network.dtos.DietPreferences
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Path

interface DietPreferenceService {
    @GET("api/v3/diet-preference")
    suspend fun getPreference(): NetworkResult<DietPreferences>

    @POST("api/v1/user-preferences")
    suspend fun addPreference(@Body request: DietPreferenceRequestMetadata): NetworkResult<Unit>

    /**
     * Only this path has a leading slash, so it resolves against the host root rather than the
     * base URL path.
     */
    @DELETE("/api/v1/user-preferences/{id}")
    suspend fun deletePreference(@Path("id") preferenceId: String): NetworkResult<Unit>

    @PATCH("api/v1/user-preferences/{id}")
    suspend fun updatePreference(
        @Path("id") preferenceId: String,
        @Body request: DietPreferenceRequestMetadata,
    ): NetworkResult<Unit>
}
