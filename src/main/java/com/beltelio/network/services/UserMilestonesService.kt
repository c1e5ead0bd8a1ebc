package com.beltelio.network.services

import com.beltelio.network.NetworkResult
import com.beltelio.network.dtos.legacy.LegacyPage
import com.beltelio.network.dtos.legacy.LegacyUserChallenge

import retrofit2.http.GET
import retrofit2.http.Query

interface UserMilestonesService {

    /**
     * This gets the corresponding UserMilestone for a given MilestoneTrigger and in a given Timeframe.
     */
    @GET("api/v3/secured/userchallenges")
    suspend fun getByIdAndTimeframe(
        @Query("challengeId") challengeId: Long,
        @Query("startDate") startDate: Long? = null,
        @Query("endDate") endDate: Long? = null,
        @Query("page") page: Long = 0
    ): NetworkResult<LegacyPage<LegacyUserChallenge>>

    /**
     * This is used to get all UserMilestones currently available for a user.
     */
    @GET("api/v3/secured/userchallenges/latest")
    suspend fun getLatest(): NetworkResult<List<LegacyUserChallenge>>
}
