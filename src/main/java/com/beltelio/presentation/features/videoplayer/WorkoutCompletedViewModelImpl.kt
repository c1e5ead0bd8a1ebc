/*
 * Looks up the workout behind a user-workout id and lets it be favorited or rated: getWorkoutFlow
 * stores that id and, while its flow is collected, tracks the latest workout id, which
 * favoriteWorkout and sendRating check before launching their use cases on the dispatcher.
 */
package com.beltelio.presentation.features.videoplayer

import androidx.lifecycle.viewModelScope

import com.beltelio.common.models.UserWorkout
import com.beltelio.common.models.Workout
import com.beltelio.common.usecases.userworkout.SendUserWorkoutFeedbackUseCase
import com.beltelio.common.usecases.workouts.FavoriteWorkoutByIdUseCase
import com.beltelio.common.usecases.workouts.GetWorkoutForUserWorkoutIdUseCase
import com.beltelio.presentation.features.videoplayer.v2.WorkoutCompletedViewModel

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

class WorkoutCompletedViewModelImpl(
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO,
    private val getWorkoutForUserWorkoutId: GetWorkoutForUserWorkoutIdUseCase,
    private val favoriteWorkout: FavoriteWorkoutByIdUseCase,
    private val sendUserWorkoutFeedback: SendUserWorkoutFeedbackUseCase,
) : WorkoutCompletedViewModel() {
    override fun getWorkoutFlow(userWorkoutId: Long): Flow<Workout?> {
        this.userWorkoutId = UserWorkout.Id(userWorkoutId)
        // The flow is cold, so workoutId changes only while it is collected; null results are
        // dropped, and an upstream error resets workoutId to Invalid and ends the flow silently.
        return getWorkoutForUserWorkoutId(userWorkoutId)
            .filterNotNull()
            .catch { workoutId = Workout.Id.Invalid }
            .onEach { workout -> workoutId = workout.id }
    }

    private var workoutId: Workout.Id = Workout.Id.Invalid

    private var userWorkoutId: UserWorkout.Id = UserWorkout.Id.Invalid

    private val isWorkoutValid: Boolean
        get() = workoutId != Workout.Id.Invalid

    override fun favoriteWorkout() {
        // Ignored until a workout has been emitted, or after an error.
        if (!isWorkoutValid) return
        viewModelScope.launch(dispatcher) {
            favoriteWorkout(workoutId)
        }
    }

    override fun sendRating(rating: UserWorkout.Rating) {
        // Ignored until getWorkoutFlow has been called, even if no workout has loaded.
        if (userWorkoutId == UserWorkout.Id.Invalid) return
        viewModelScope.launch(dispatcher) {
            sendUserWorkoutFeedback(userWorkoutId, rating)
        }
    }

}
