/*
 * Marks and unmarks recipes and workouts as favorites: PUT on a type-specific path adds the
 * numeric id and DELETE on the same path removes it, so each pair differs only in HTTP method.
 */
package com.beltelio.network.services

import com.beltelio.network.NetworkResult
import retrofit2.http.DELETE
import retrofit2.http.PUT
import retrofit2.http.Path

interface FavoriteService {
    @PUT("/api/v3/favorites/recipe/{id}")
    suspend fun markRecipeAsFavorite(@Path("id") recipeId: Long): NetworkResult<Unit>

    @PUT("/api/v3/favorites/workout/{id}")
    suspend fun markWorkoutAsFavorite(@Path("id") workoutId: Long): NetworkResult<Unit>

    @DELETE("/api/v3/favorites/recipe/{id}")
    suspend fun unmarkRecipeAsFavorite(@Path("id") recipeId: Long): NetworkResult<Unit>

    @DELETE("/api/v3/favorites/workout/{id}")
    suspend fun unmarkWorkoutAsFavorite(@Path("id") workoutId: Long): NetworkResult<Unit>
}
