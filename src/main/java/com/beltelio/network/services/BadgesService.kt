/*
 * Two GET calls, one for the full badge list and one for newly earned badges, each wrapped in
 * NetworkResult.
 */
package com.beltelio.network.services

import com.beltelio.network.NetworkResult
import com.beltelio.network.dtos.Badges
import com.beltelio.network.dtos.BadgesEarned
import retrofit2.http.GET

interface BadgesService {
    @GET("api/v3/badges")
    suspend fun getBadges(): NetworkResult<List<Badges>>

    /**
     * The badges that the user's latest activity earned.
     */
    @GET("api/v3/badges/earned")
    suspend fun getBadgesEarned(): NetworkResult<BadgesEarned>
}
