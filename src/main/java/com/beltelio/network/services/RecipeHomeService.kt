/*
 * Declares one parameterless Retrofit request that fetches the recipe home content.
 */
package com.beltelio.network.services

import com.beltelio.network.NetworkResult
import com.beltelio.network.dtos.RecipeHome
import retrofit2.http.GET

interface RecipeHomeService {

    @GET("api/v3/recipe-home")
    suspend fun getRecipeHome(): NetworkResult<RecipeHome>
}
