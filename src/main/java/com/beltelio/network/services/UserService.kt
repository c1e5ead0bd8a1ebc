package com.beltelio.network.services

import com.beltelio.network.NetworkResult
import com.beltelio.network.dtos.FeatureConfigs
import com.beltelio.network.dtos.TrialEligible
import com.beltelio.network.dtos.UserConfigDto
import com.beltelio.network.dtos.legacy.LegacyAccount
import com.beltelio.network.dtos.legacy.LegacyFitnessProfile
import com.beltelio.network.dtos.legacy.LegacyUser
import okhttp3.MultipartBody
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * getUserAccount sends include as one raw query value. updateProfilePicture needs Multipart for
 * Retrofit to accept its Part parameter.
 */
interface UserService {

    /**
     * Get feature configs
     */
    @GET("api/v3/users/feature-configs")
    suspend fun getFeatureConfigs(): NetworkResult<FeatureConfigs>

    /**
     * Returns whether the authenticated user can get a trial subscription in this store
     */
    @GET("api/v3/secured/google/trial-eligible")
    suspend fun isTrialEligibleForGoogle(): NetworkResult<TrialEligible>

    /**
     * Returns whether the authenticated user can get a trial subscription in this store
     */
    @GET("api/v3/secured/amazon/trial-eligible")
    suspend fun isTrialEligibleForAmazon(): NetworkResult<TrialEligible>

    /**
     * Fetch authorized user details.
     */
    @GET("api/v3/secured/settings/account")
    suspend fun getUserAccount(@Query("include") include: String): NetworkResult<LegacyAccount>

    /**
     * Fetch authorized user.
     */
    @GET("api/v3/secured/users/me")
    suspend fun getUser(): NetworkResult<LegacyUser>

    /**
     * Get user config
     */
    @GET("api/v3/secured/users/service-config")
    suspend fun getUserConfig(): NetworkResult<UserConfigDto>

    /**
     * Update profile picture for authorized user.
     */
    @Multipart
    @POST("api/v3/secured/users/picture")
    suspend fun updateProfilePicture(@Part picture: MultipartBody.Part): NetworkResult<Unit>

    /**
     * revoke scheduled account deletion
     */
    @POST("api/v3/secured/users/scheduled-deletion/{id}/revocation")
    suspend fun revokeDeletion(@Path("id") userId: Long): NetworkResult<Unit>

    /**
     * schedule user deletion
     */
    @POST("api/v3/secured/users/scheduled-deletion/{id}")
    suspend fun scheduleDeletion(@Path("id") userId: Long): NetworkResult<Unit>

    /**
     * Takes no id. The call targets the subscription under the fixed "current" path segment.
     */
    @POST("api/v3/secured/subscriptions/current/resume")
    suspend fun resumeSubscription(): NetworkResult<Unit>

    /**
     * The user id goes into the path, so the caller chooses whose fitness profile is requested.
     */
    @GET("api/v3/secured/users/{id}/fitnessprofile")
    suspend fun getFitnessProfile(
        @Path("id") userId: Long
    ): NetworkResult<LegacyFitnessProfile>
}
