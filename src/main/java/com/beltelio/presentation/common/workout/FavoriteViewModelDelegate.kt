/*
 * Gives a view model a default favorite action, which runs the favorite use case for one workout
 * id in viewModelScope and returns the launched Job. The first-favorite check is exposed as a
 * suspend call for the caller to await.
 */
package com.beltelio.presentation.common.workout

import com.beltelio.common.models.Workout

import com.beltelio.common.usecases.workouts.FavoriteWorkoutByIdUseCase
import com.beltelio.common.usecases.workouts.VerifyUserAddedFirstWorkoutToFavoriteUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

interface FavoriteViewModelDelegate {
    val favoriteWorkoutByIdUseCase: FavoriteWorkoutByIdUseCase
    val verifyUserAddedFirstWorkoutToFavoriteUseCase: VerifyUserAddedFirstWorkoutToFavoriteUseCase
    suspend fun shouldShowFavoriteClickedSnackbar() =
        verifyUserAddedFirstWorkoutToFavoriteUseCase()
    val viewModelScope: CoroutineScope

    fun favoriteWorkout(workoutId: Workout.Id): Job {
        return viewModelScope.launch { favoriteWorkoutByIdUseCase(workoutId) }
    }
}
