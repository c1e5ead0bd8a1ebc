/*
 * Retrofit interface for workout lookups: single and related workouts, counts, searches, filter
 * options, suggestions and popular searches. Paging calls pass page and size as query parameters.
 * Search and count calls also add each entry of the filters map to the query string. Legacy
 * resource endpoints return LegacyPage, while newer workout endpoints return Page.
 */
package com.beltelio.network.services

import com.beltelio.network.AuthNotRequired
import com.beltelio.network.NetworkResult
import com.beltelio.network.dtos.Count
import com.beltelio.network.dtos.Filters
import com.beltelio.network.dtos.Page
import com.beltelio.network.dtos.SearchHistory
import com.beltelio.network.dtos.SearchSuggestion
import com.beltelio.network.dtos.Workout
import com.beltelio.network.dtos.legacy.LegacyPage
import com.beltelio.network.dtos.legacy.LegacyWorkout
import com.beltelio.network.dtos.legacy.WorkoutOptions
import retrofit2.http.GET
import retrofit2.http.OPTIONS
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap

@Suppress("TooManyFunctions")
interface WorkoutService {
    @GET("api/v3/secured/resources/{id}")
    suspend fun getWorkout(
        @Path("id") workoutId: Long
    ): NetworkResult<LegacyWorkout>

    /**
     * Retrofit leaves out a null query, and each filters entry becomes its own query parameter, so
     * an empty map adds none.
     */
    @GET("api/v3/workouts/count")
    suspend fun getWorkoutsCount(
        @Query("query") query: String? = null,
        @QueryMap filters: Map<String, String> = emptyMap(),
    ): NetworkResult<Count>

    /**
     * Sent as an HTTP OPTIONS request to a public v1 path and marked AuthNotRequired.
     */
    @OPTIONS("api/v1/public/resources")
    @AuthNotRequired
    suspend fun getWorkoutOptions(
        @Query("locale") locale: String
    ): NetworkResult<WorkoutOptions>

    /**
     * Lists legacy fitness videos as a LegacyPage; the deprecation points callers to
     * searchWorkouts, which returns the newer Page type.
     */
    @Deprecated(message = "Use searchWorkouts")
    @GET("api/v3/secured/resources/fitnessvideos")
    suspend fun getWorkouts(
        @Query("q") query: String? = null,
        @Query("sort") sortColumn: String,
        @Query("favorite") isFavorite: Boolean? = null,
        @Query("page") page: Int,
        @Query("size") size: Int
    ): NetworkResult<LegacyPage<LegacyWorkout>>

    @GET("api/v3/workout-wizard")
    suspend fun getWorkoutWizardFilters(): NetworkResult<Filters>

    /**
     * Because of the leading slash, Retrofit resolves this path from the host root of the base URL
     * and drops any path segment that URL has, unlike the relative paths around it.
     */
    @GET("/api/v3/workouts/search")
    suspend fun searchWorkouts(
        @Query("query") query: String? = null,
        @Query("sort") sort: String? = null,
        @Query("page") page: Int,
        @Query("size") size: Int,
        @QueryMap filters: Map<String, String> = emptyMap(),
    ): NetworkResult<Page<Workout>>

    @GET("api/v3/workouts/search/filter-options")
    suspend fun getFiltersOptions(
        @Query("locale") locale: String,
    ): NetworkResult<Filters>

    @GET("api/v3/secured/resources/{id}/related")
    suspend fun getRelatedWorkouts(
        @Path("id") workoutId: Long,
        @Query("page") page: Int,
        @Query("size") size: Int
    ): NetworkResult<LegacyPage<LegacyWorkout>>

    @GET("api/v3/workouts/suggest")
    suspend fun getSearchSuggestions(
        @Query("query") query: String,
    ): NetworkResult<SearchSuggestion>

    @GET("api/v3/workouts/popular")
    suspend fun getPopularSearch(
        @Query("size") size: Int? = null,
    ): NetworkResult<SearchHistory>
}
