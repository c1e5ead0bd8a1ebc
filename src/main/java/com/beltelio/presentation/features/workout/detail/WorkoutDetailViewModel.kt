/*
 * Drives the workout detail screen. fetchWorkout starts three coroutines in viewModelScope: one
 * combines the workout and user flows into a screen state, and two copy the related workouts and
 * programs into LiveData. The screen state goes from Idle to Loading, then to Result, Unauthorised
 * or Error. The jobs list is the only state kept between calls.
 */
package com.beltelio.presentation.features.workout.detail

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.beltelio.common.models.Program
import com.beltelio.common.models.Workout
import com.beltelio.common.usecases.user.GetUserUseCase
import com.beltelio.common.usecases.workouts.GetRelatedWorkoutsForWorkoutIdUseCase
import com.beltelio.common.usecases.workouts.GetWorkoutByIdUseCase
import com.beltelio.core.networkerrors.Unauthorised
import com.beltelio.domain.usecases.program.GetRelatedProgramsForWorkoutIdUseCase
import com.beltelio.logger.Logger
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart

/**
 * Loads one workout with the user's access scope for WorkoutDetailFragment, and its related
 * workouts and programs.
 */
class WorkoutDetailViewModel(
    private val getRelatedWorkoutsForWorkoutIdUseCase: GetRelatedWorkoutsForWorkoutIdUseCase,
    private val getRelatedProgramsForWorkoutIdUseCase: GetRelatedProgramsForWorkoutIdUseCase,
    private val getWorkoutByIdUseCase: GetWorkoutByIdUseCase,
    private val getUserUseCase: GetUserUseCase,
) : ViewModel() {

    /**
     * Stays Idle until fetchWorkout runs. As a StateFlow, it keeps only the latest state.
     */
    private val fetchResult = MutableStateFlow<WorkoutDetailFragmentState>(WorkoutDetailFragmentState.Idle)
    val fetchResultFlow: StateFlow<WorkoutDetailFragmentState> = fetchResult

    /**
     * Both related lists have no value until their flow first emits. Because catch comes after
     * onEach, a failure is only logged and the last list stays in place.
     */
    private val relatedWorkouts = MutableLiveData<List<Workout>>()
    val relatedWorkoutsLiveData: LiveData<List<Workout>> = relatedWorkouts

    private val relatedPrograms = MutableLiveData<List<Program>>()
    val relatedProgramsLiveData: LiveData<List<Program>> = relatedPrograms

    /**
     * Empty before the first call, so the first cancel loop does nothing.
     */
    private var jobs = emptyList<Job>()

    /**
     * A new fetch cancels the one before, so a slower earlier workout cannot overwrite this one.
     */
    fun fetchWorkout(workoutId: Workout.Id) {
        jobs.forEach { it.cancel() }
        // combine waits until both the workout and the user flow have emitted, so Loading stays
        // until then. After that, each emission from either flow rebuilds the state.
        jobs = listOf(
            combine(getWorkoutByIdUseCase(workoutId), getUserUseCase()) { workout, user ->
                // Without a signed-in user the screen asks for a new log-in; an unknown workout is an error.
                when {
                    user == null -> WorkoutDetailFragmentState.Unauthorised
                    workout == null -> WorkoutDetailFragmentState.Error
                    else -> WorkoutDetailFragmentState.Result(workout, user.accessScope)
                }
            }
                .onStart { emit(WorkoutDetailFragmentState.Loading) }
                .catch { e ->
                    Logger.e(e, "Workout detail loading failed")
                    // Because catch sits before onEach, this fallback still reaches fetchResult.
                    // The flow then ends, so no later updates arrive.
                    emit(if (e is Unauthorised) WorkoutDetailFragmentState.Unauthorised else WorkoutDetailFragmentState.Error)
                }
                .onEach { fetchResult.value = it }
                .launchIn(viewModelScope),
            getRelatedWorkoutsForWorkoutIdUseCase(workoutId)
                .onEach { relatedWorkouts.value = it }
                .catch { Logger.e(it, "Related workouts loading failed") }
                .launchIn(viewModelScope),
            getRelatedProgramsForWorkoutIdUseCase(workoutId.value)
                .onEach { relatedPrograms.value = it }
                .catch { Logger.e(it, "Related programs loading failed") }
                .launchIn(viewModelScope),
        )
    }
}
