/*
 * Serves the workout detail screen with cold flows for the detail model and a program lookup, plus
 * fire-and-forget actions for downloads and favoriting. The flows do nothing until collected, and
 * then run on the injected dispatcher. Each action launches in viewModelScope, so it is cancelled
 * when the view model is cleared, and returns its Job rather than a result.
 */
package com.beltelio.presentation.features.workout

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.beltelio.common.extensions.catchNetworkErrors
import com.beltelio.common.extensions.mapToLoadStatusResult
import com.beltelio.common.models.UserWorkout
import com.beltelio.common.models.Workout
import com.beltelio.common.repositories.VideoDownloadRepository
import com.beltelio.common.state.LoadStatus
import com.beltelio.common.usecases.program.GetProgramLegacyUseCase
import com.beltelio.common.usecases.workouts.FavoriteWorkoutByIdUseCase
import com.beltelio.domain.usecases.workout.GetWorkoutDetailModelUseCase

import beltelio.rest.dto.v1.program.ProgramV1Dto

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch

internal class WorkoutDetailViewModel2(
    private val dispatcher: CoroutineDispatcher,
    private val getWorkoutDetailModelUseCase: GetWorkoutDetailModelUseCase,
    private val favoriteWorkoutByIdUseCase: FavoriteWorkoutByIdUseCase,
    private val videoDownloadRepository: VideoDownloadRepository,
    private val getProgramUseCase: GetProgramLegacyUseCase,
) : ViewModel() {
    /**
     * Raw ids are wrapped into Workout.Id and UserWorkout.Id here. onStart comes after the mapping
     * and catch steps, so Loading is emitted first and skips both. flowOn moves everything above
     * it, onStart included, onto the dispatcher.
     */
    fun fetchWorkoutDetail(
        workoutId: Long,
        userWorkoutId: Long
    ): Flow<LoadStatus<WorkoutDetailModel>> =
        getWorkoutDetailModelUseCase(workoutId = Workout.Id(workoutId), userWorkoutId = UserWorkout.Id(userWorkoutId))
            .mapToLoadStatusResult()
            .catchNetworkErrors()
            .onStart { emit(LoadStatus.Loading) }
            .flowOn(dispatcher)

    @Deprecated("Only used on TV for Related Programs")
    fun getProgram(programId: Long): Flow<LoadStatus<ProgramV1Dto>> = flow {
        // The use case result is emitted once as-is, with no Loading emitted first and no
        // network-error catching, unlike fetchWorkoutDetail.
        emit(getProgramUseCase.invoke(programId))
    }.flowOn(dispatcher)

    /**
     * The id is wrapped into Workout.Id before it reaches the repository, as in downloadWorkout.
     */
    fun removeDownload(workoutId: Long) = viewModelScope.launch {
        videoDownloadRepository.removeDownload(Workout.Id(workoutId))
    }

    fun downloadWorkout(workoutId: Long) = viewModelScope.launch {
        videoDownloadRepository.addDownload(Workout.Id(workoutId))
    }

    /**
     * Unlike add and remove, pause and resume pass no workout id to the repository.
     */
    fun pauseDownload() = viewModelScope.launch {
        videoDownloadRepository.pauseDownload()
    }

    fun resumeDownload() = viewModelScope.launch {
        videoDownloadRepository.resumeDownload()
    }

    /**
     * Unlike the other actions, this takes an already wrapped Workout.Id.
     */
    fun favorWorkout(workoutId: Workout.Id) = viewModelScope.launch {
        favoriteWorkoutByIdUseCase(workoutId)
    }
}
