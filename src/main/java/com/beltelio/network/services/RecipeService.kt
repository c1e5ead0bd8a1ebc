/*
 * Declares the recipe endpoints for Retrofit: a count and a paged search that share the same
 * optional query and filters map, plus the filter options.
 */
package com.beltelio.network.services

import com.beltelio.network.NetworkResult
import com.beltelio.network.dtos.Count
import com.beltelio.network.dtos.Filters
import com.beltelio.network.dtos.Page
import com.beltelio.network.dtos.Recipe
import retrofit2.http.GET
import retrofit2.http.Query
import retrofit2.http.QueryMap

interface RecipeService {

    /**
     * Each filters entry becomes its own query parameter, and a null query is omitted. With the
     * defaults the request carries no parameters.
     */
    @GET("api/v3/recipes/count")
    suspend fun getRecipesCount(@Query("query") query: String? = null,
                                @QueryMap filters: Map<String, String> = emptyMap()): NetworkResult<Count>

    @GET("/api/v3/recipes/search")
    suspend fun search(
        @Query("query") query: String? = null,
        @Query("sort") sort: String? = null,
        @Query("page") page: Int,
        @Query("size") size: Int,
        @QueryMap filters: Map<String, String> = emptyMap(),
    ): NetworkResult<Page<Recipe>>

    @GET("api/v3/recipes/search/filter-options")
    suspend fun getFiltersOptions(): NetworkResult<Filters>
}
