package com.beltelio.network.services

import com.beltelio.network.NetworkResult
import com.beltelio.network.dtos.legacy.LegacyPage
import com.beltelio.network.dtos.legacy.LegacyUserChallenge
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * Retrofit leaves null startDate or endDate out of the query, so only the bounds given are sent.
 * Page defaults to 0.
 */
interface UserBenchmarksService {
    /**
     * Retrieve benchmarks
     * @param startDate Filter from start date
     * @param endDate Filter to end date
     */
    @GET("api/v3/secured/userchallenges")
    suspend fun getByIdAndTimeframe(
        @Query("challengeId") challengeId: Long,
        @Query("startDate") startDate: Long? = null,
        @Query("endDate") endDate: Long? = null,
        @Query("page") page: Long = 0
    ): NetworkResult<LegacyPage<LegacyUserChallenge>>

    /**
     * Retrieve latest benchmarks
     */
    @GET("api/v3/secured/userchallenges/latest")
    suspend fun getLatest(): NetworkResult<List<LegacyUserChallenge>>
}
