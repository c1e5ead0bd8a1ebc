package com.beltelio.presentation.features.workout.detail

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.beltelio.common.extensions.catchNetworkErrors
import com.beltelio.common.state.LoadStatus
import com.beltelio.common.usecases.program.GetProgramLegacyUseCase
import com.beltelio.common.usecases.workouts.FavoriteWorkoutByIdUseCase
import com.beltelio.domain.usecases.workout.GetWorkoutDetailModelUseCase
import com.beltelio.presentation.features.workout.WorkoutDetailModel
import beltelio.rest.dto.v1.program.ProgramV1Dto
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch

class WorkoutDetailViewModel(
    private val dispatcher: CoroutineDispatcher,
    private val getWorkoutDetailModelUseCase: GetWorkoutDetailModelUseCase,
    private val favoriteWorkoutByIdUseCase: FavoriteWorkoutByIdUseCase,
    private val getProgramUseCase: GetProgramLegacyUseCase
) : ViewModel() {

    /**
     * The call is cancelled if the ViewModel is cleared first.
     */
    fun favorWorkout(workoutId: Long): Job = viewModelScope.launch {
        favoriteWorkoutByIdUseCase(workoutId)
    }

    fun fetchWorkoutDetail(workoutId: Long, userWorkoutId: Long): Flow<LoadStatus<WorkoutDetailModel>> =
            getWorkoutDetailModelUseCase(workoutId, userWorkoutId)
                .map { LoadStatus.Result(it) }
                .catchNetworkErrors()
                .onStart { emit(LoadStatus.Loading) }
                .flowOn(dispatcher)

    @Deprecated("Only used on TV for Related Programs")
    fun getProgram(programId: Long): Flow<LoadStatus<ProgramV1Dto>> = flow {
        emit(getProgramUseCase(programId))
    }.flowOn(dispatcher)
}
