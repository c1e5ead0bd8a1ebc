/*
 * Declares the home request. Retrofit leaves a null variant out of the query string.
 */
package com.beltelio.network.services

import com.beltelio.network.NetworkResult
import com.beltelio.network.dtos.Home
import retrofit2.http.GET
import retrofit2.http.Query

interface HomeService {
    @GET("api/v3/home")
    suspend fun getHome(
        @Query("variant") variant: String?
    ): NetworkResult<Home>
}
