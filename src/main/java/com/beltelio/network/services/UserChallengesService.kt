/*
 * Declares the Retrofit endpoints for user challenges: the latest entries as a plain list, or one
 * challenge's entries as a page, each returned as a NetworkResult from a suspend call.
 */
package com.beltelio.network.services

import com.beltelio.network.NetworkResult
import com.beltelio.network.dtos.legacy.LegacyPage
import com.beltelio.network.dtos.legacy.LegacyUserChallenge

interface UserChallengesService {

    @retrofit2.http.GET("api/v3/secured/userchallenges/latest")
    suspend fun getLatest(): NetworkResult<List<LegacyUserChallenge>>

    /**
     * Retrofit leaves null startDate or endDate out of the query, so the default call is unbounded
     * in time, starting at page 0.
     */
    @retrofit2.http.GET("api/v3/secured/userchallenges")
    suspend fun getByIdAndTimeframe(
        @retrofit2.http.Query("challengeId") challengeId: Long,
        @retrofit2.http.Query("startDate") startDate: Long? = null,
        @retrofit2.http.Query("endDate") endDate: Long? = null,
        @retrofit2.http.Query("page") page: Long = 0,
    ): NetworkResult<LegacyPage<LegacyUserChallenge>>
}
