/*
 * Lists, fetches, joins and leaves fitness challenges; join and leave share one user-challenge
 * path keyed by id, differing only in POST versus DELETE.
 */
package com.beltelio.network.services

import com.beltelio.network.NetworkResult
import com.beltelio.network.dtos.Challenge
import com.beltelio.network.dtos.ChallengeRows
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

interface ChallengesService {

    /**
     * The hs24 query flag is fixed in the path, so every list request sends it.
     */
    @GET("/api/v3/fitness-challenges?hs24=true")
    suspend fun getAll(): NetworkResult<ChallengeRows>

    @GET("/api/v3/fitness-challenges/{id}")
    suspend fun getById(@Path("id") id: String): NetworkResult<Challenge>

    @POST("/api/v3/users/challenges/{id}")
    suspend fun join(@Path("id") id: String): NetworkResult<Unit>

    @DELETE("/api/v3/users/challenges/{id}")
    suspend fun leave(@Path("id") id: String): NetworkResult<Unit>
}
