/*
 * Builds the summary screen state from a workout and the current user, and lets the user favorite
 * that workout. load stores the id and collects the workout and user flows together on the
 * injected dispatcher. Each combined result is written into stateFlow, which starts as Idle.
 * favorite reuses the stored id, so it does nothing until load has been called with a valid id.
 */
package com.beltelio.presentation.features.workout.completed

import androidx.lifecycle.viewModelScope

import com.beltelio.common.models.User
import com.beltelio.common.models.Workout
import com.beltelio.common.usecases.user.GetUserUseCase
import com.beltelio.common.usecases.workouts.FavoriteWorkoutByIdUseCase
import com.beltelio.common.usecases.workouts.GetWorkoutByIdUseCase

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

class WorkoutCompletedSummaryViewModelImpl(
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO,
    private val getWorkoutById: GetWorkoutByIdUseCase,
    private val getUser: GetUserUseCase,
    private val favoriteWorkoutById: FavoriteWorkoutByIdUseCase,
) : WorkoutCompletedSummaryViewModel() {
    /**
     * Shared state for the UI.
     */
    override val stateFlow: MutableStateFlow<WorkoutCompletedSummaryScreenState> =
        MutableStateFlow(WorkoutCompletedSummaryScreenState.Idle)

    private var workoutId: Workout.Id = Workout.Id.Invalid

    private fun createResult(
        workout: Workout,
        user: User,
    ): WorkoutCompletedSummaryScreenState = WorkoutCompletedSummaryScreenState.Result(
        username = user.firstName.orEmpty(),
        caloriesBurnt = workout.calories,
        userIsPremium = user.isPremium,
        isFavorite = workout.isFavorite,
    )

    override fun favorite() {
        viewModelScope.launch(dispatcher) {
            if (workoutId == Workout.Id.Invalid) return@launch
            favoriteWorkoutById(workoutId)
        }
    }

    override fun load(workoutId: Workout.Id) {
        this.workoutId = workoutId

        // combine emits only after both flows have produced a value, then again whenever either
        // one changes. Null workouts are filtered out first, so they never reach createResult.
        getWorkoutById(workoutId).filterNotNull()
            .combine(getUser()) { workout, user -> createResult(workout, user) }
            .catch { emit(WorkoutCompletedSummaryScreenState.Offline) }
            .onEach { state ->
                stateFlow.value = state
            }
            .flowOn(dispatcher)
            .launchIn(viewModelScope)
    }
}
