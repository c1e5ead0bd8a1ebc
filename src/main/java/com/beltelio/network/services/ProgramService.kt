/*
 * Declares the program catalog endpoints for Retrofit, mixing v3 search and count calls with v2
 * public calls that return legacy DTOs. Search and count take the same optional query text and
 * filters map, so a count can be requested with the same criteria used to page through results.
 * The three calls marked AuthNotRequired all sit under api/v2/public.
 */
package com.beltelio.network.services

import com.beltelio.network.AuthNotRequired
import com.beltelio.network.NetworkResult
import com.beltelio.network.dtos.Count
import com.beltelio.network.dtos.Filters
import com.beltelio.network.dtos.Page
import com.beltelio.network.dtos.Program
import com.beltelio.network.dtos.SearchHistory
import com.beltelio.network.dtos.SearchSuggestion
import com.beltelio.network.dtos.ShopPrograms
import com.beltelio.network.dtos.legacy.LegacyPage
import com.beltelio.network.dtos.legacy.LegacyProgram
import com.beltelio.network.dtos.legacy.LegacyWorkout
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap

interface ProgramService {
    @GET("api/v3/programs/search/filter-options")
    suspend fun getFiltersOptions(): NetworkResult<Filters>

    /**
     * Each filters entry becomes its own key=value query parameter, and a null query is omitted.
     * Calling with the defaults sends no parameters at all.
     */
    @GET("api/v3/programs/count")
    suspend fun getProgramsCount(
        @Query("query") query: String? = null,
        @QueryMap filters: Map<String, String> = emptyMap()
    ): NetworkResult<Count>

    @GET("api/v3/programs/popular")
    suspend fun getPopularSearch(@Query("size") size: Int? = null): NetworkResult<SearchHistory>

    @AuthNotRequired
    @GET("api/v2/public/programs/{id}")
    suspend fun getProgram(@Path("id") programId: Long): NetworkResult<LegacyProgram>

    /**
     * Unlike getProgram, this call is not marked AuthNotRequired and uses the secured v3 path, yet
     * it still returns a legacy page of workouts.
     */
    @GET("api/v3/secured/programs/{id}/fitnessvideos")
    suspend fun getRelatedWorkouts(
        @Path("id") programId: Long,
        @Query("page") page: Int,
        @Query("size") size: Int
    ): NetworkResult<LegacyPage<LegacyWorkout>>

    @GET("api/v3/programs/suggest")
    suspend fun getSearchSuggestions(@Query("query") query: String): NetworkResult<SearchSuggestion>

    /**
     * Looks up programs by a single legacy id through the legacyId[in] filter. The leading slash
     * makes Retrofit resolve this path from the host root rather than relative to the base URL.
     */
    @GET("/api/v3/programs/search")
    suspend fun getShopPrograms(
        @Query("legacyId[in]") id: Long,
        @Query("sort") sort: String? = null,
        @Query("size") size: Int? = null
    ): NetworkResult<ShopPrograms>

    /**
     * page and size are required, while query, sort and filters are optional. Null values are left
     * out of the URL.
     */
    @GET("/api/v3/programs/search")
    suspend fun search(
        @Query("query") query: String? = null,
        @Query("sort") sort: String? = null,
        @Query("page") page: Int,
        @Query("size") size: Int,
        @QueryMap filters: Map<String, String> = emptyMap(),
    ): NetworkResult<Page<Program>>

    /**
     * includeUnpublished has no default, so every caller must choose it. rsql is sent as the q
     * parameter.
     */
    @AuthNotRequired
    @GET("api/v2/public/programs")
    suspend fun getPaged(
        @Query("q") rsql: String? = null,
        @Query("sort") sortColumn: String? = null,
        @Query("page") page: Int,
        @Query("size") size: Int,
        @Query("includeUnpublished") includeUnpublished: Boolean
    ): NetworkResult<LegacyPage<LegacyProgram>>

    @AuthNotRequired
    @GET("api/v2/public/programs/recommend")
    suspend fun getProgramRecommendation(
        @Query("q") rsql: String?,
        @Query("size") size: Int
    ): NetworkResult<List<LegacyProgram>>
}
