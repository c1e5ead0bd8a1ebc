package com.beltelio.presentation.features.workout.completed

import androidx.lifecycle.viewModelScope
import com.beltelio.common.models.BenchmarkResult
import com.beltelio.common.models.Count
import com.beltelio.common.models.User
import com.beltelio.common.models.Workout
import com.beltelio.common.models.WorkoutSummary
import com.beltelio.common.usecases.badges.GetWorkoutSummaryUseCase
import com.beltelio.common.usecases.user.GetUserUseCase
import com.beltelio.common.usecases.userworkout.GetUserWorkoutBenchmarkResultsUseCase
import com.beltelio.common.usecases.userworkout.SyncUserWorkoutAndDeleteBenchmarkResultsUseCase
import com.beltelio.common.usecases.workouts.FavoriteWorkoutByIdUseCase
import com.beltelio.common.usecases.workouts.GetWorkoutByIdUseCase
import com.beltelio.presentation.features.workout.completed.WorkoutSummaryScreenState.Error
import com.beltelio.presentation.features.workout.completed.WorkoutSummaryScreenState.Finish
import com.beltelio.presentation.features.workout.completed.WorkoutSummaryScreenState.Idle
import com.beltelio.presentation.features.workout.completed.WorkoutSummaryScreenState.Loading
import com.beltelio.presentation.features.workout.completed.WorkoutSummaryScreenState.Result
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

internal class WorkoutSummaryViewModelImpl(
    private val dispatcher: CoroutineDispatcher,
    private val workoutId: Workout.Id,
    private val userWorkoutId: Long,
    private val getWorkoutById: GetWorkoutByIdUseCase,
    private val getUser: GetUserUseCase,
    private val favoriteWorkoutById: FavoriteWorkoutByIdUseCase,
    private val getWorkoutSummaryUseCase: GetWorkoutSummaryUseCase,
    private val getBenchmarkResults: GetUserWorkoutBenchmarkResultsUseCase,
    private val syncUserWorkoutAndDeleteBenchmarkResults: SyncUserWorkoutAndDeleteBenchmarkResultsUseCase,
) : WorkoutSummaryViewModel() {

    private var workoutSummaryJob: Job? = null

    override val stateFlow = MutableStateFlow<WorkoutSummaryScreenState>(Idle)

    /**
     * Loading starts at construction, so Idle lasts only until onStart emits Loading.
     */
    init {
        loadWorkoutSummary()
    }

    private fun createResult(
        workout: Workout,
        user: User,
        workoutSummary: WorkoutSummary,
        benchmarks: List<BenchmarkPostWorkout>,
    ): WorkoutSummaryScreenState = Result(
        accessScope = user.accessScope,
        headerData = workoutSummary.run { createHeaderData() },
        funFact = workoutSummary.funFact,
        workoutTrivia = workout.createWorkoutTrivia(),
        challengeCompleted = workoutSummary.run { getChallengeCompleted() },
        challengeProgress = workoutSummary.run { getChallengeProgress() },
        planCompleted = workoutSummary.run { getPlanCompleted() },
        badges = workoutSummary.badges.map { it.toPostWorkoutBadge() },
        benchmarks = benchmarks,
        planProgress = workoutSummary.run { getPlanProgress() },
    )

    /**
     * Output order and length follow the workout's benchmarks. Each one takes the value of the
     * first result whose benchmarkId matches, or Count.invalid if none does. For example,
     * benchmarks [a, b] with results [b=12] give [a: invalid, b: 12].
     */
    private fun createPresentationBenchmarks(
        workoutBenchmarks: List<Workout.Benchmark>,
        benchmarkResults: List<BenchmarkResult>,
    ) = workoutBenchmarks.map { workoutBenchmark ->
        workoutBenchmark.toPresentation(
            benchmarkResults.find { workoutBenchmark.id == it.benchmarkId }?.let { Count(it.value) } ?: Count.invalid
        )
    }

    override fun favorite() {
        // An invalid id never reaches the use case.
        if (workoutId == Workout.Id.invalid) return
        viewModelScope.launch(context = dispatcher) {
            favoriteWorkoutById(workoutId)
        }
    }

    override fun finish() {
        // Once Finish is set, later summary emissions no longer replace it.
        stateFlow.update { Finish }
    }

    override fun loadWorkoutSummary() {
        // Cancelling the previous collection keeps a reload from leaving two pipelines writing to
        // stateFlow at once.
        workoutSummaryJob?.cancel()
        // combine emits only after all four sources have emitted once, then rebuilds the Result on
        // every later emission from any of them. filterNotNull keeps the screen in Loading while
        // the workout is null.
        workoutSummaryJob = combine(
            getWorkoutById(workoutId).filterNotNull(),
            getUser(),
            getWorkoutSummaryUseCase(),
            getBenchmarkResults(userWorkoutId),
        ) { workout, user, workoutSummary, benchmarks ->
            createResult(
                workout = workout,
                user = user,
                workoutSummary = workoutSummary,
                benchmarks = createPresentationBenchmarks(workout.benchmarks, benchmarks),
            )
        }
            .catch { emit(Error) }
            .onStart { emit(Loading) }
            .onEach { state ->
                // A finished screen keeps its state.
                if (stateFlow.value !is Finish) {
                    stateFlow.value = state
                }
            }
            .flowOn(dispatcher)
            .launchIn(viewModelScope)
    }

    override fun updateTrainingActivityAndDeleteBenchmarkResults() {
        viewModelScope.launch(dispatcher) {
            // A failed sync is dropped and leaves the screen state unchanged.
            runCatching {
                syncUserWorkoutAndDeleteBenchmarkResults(userWorkoutId)
            }
        }
    }
}
