/*
 * Builds the post-workout summary screen state by combining four use-case flows into one Result
 * and publishing it through stateFlow. The four flows are the workout, the user, the workout
 * summary and the user workout's benchmark results. loadWorkoutSummary runs on construction and
 * may be called again, and each call cancels the previous collection before starting a new one.
 * The top-level functions map the summary's header, badges, first challenge, first plan, first
 * completed challenge and first completed plan into presentation models. Once finish sets Finish,
 * later emissions never replace it, while favorite and the sync call launch separate coroutines on
 * the injected dispatcher.
 */
package com.beltelio.presentation.features.workout.completed

import androidx.lifecycle.viewModelScope
import com.beltelio.common.models.Badge
import com.beltelio.common.models.BenchmarkResult
import com.beltelio.common.models.Challenge
import com.beltelio.common.models.Count
import com.beltelio.common.models.User
import com.beltelio.common.models.UserWorkout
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
import java.util.Locale
import kotlin.time.DurationUnit
import kotlin.time.toDuration

/**
 * workoutId and userWorkoutId are fixed for the view model's lifetime: workoutId feeds the workout
 * lookup and favoriting, and userWorkoutId feeds the benchmark results and the sync.
 */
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

    /**
     * Handle of the running summary collection, kept so a reload cancels the old one instead of
     * letting two collections write into stateFlow.
     */
    private var workoutSummaryJob: Job? = null

    /**
     * Starts at Idle and moves to Loading once the collection launched from init starts.
     */
    override val stateFlow = MutableStateFlow<WorkoutSummaryScreenState>(Idle)

    /**
     * Property initializers and init blocks run in declaration order, so stateFlow and
     * workoutSummaryJob must stay declared above this block because loadWorkoutSummary uses both.
     */
    init {
        loadWorkoutSummary()
    }

    /**
     * Only the first entry of each challenge and plan list is shown; headerData uses run so the
     * createHeaderData extension receives workoutSummary as its receiver.
     */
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
        challengeCompleted = getChallengeCompleted(workoutSummary),
        challengeProgress = getChallengeProgress(workoutSummary),
        planCompleted = getPlanCompleted(workoutSummary),
        postWorkoutBadges = workoutSummary.badges.map { it.toPostWorkoutBadge() },
        benchmarks = benchmarks,
        planProgress = getPlanProgress(workoutSummary),
    )

    /**
     * Output order and length follow the workout's benchmarks. Each one takes the value of the
     * first result whose benchmarkId matches, or Count.Invalid if none does. For example,
     * benchmarks [a, b] with results [b=12] give [a: invalid, b: 12].
     */
    private fun createPresentationBenchmarks(
        workoutBenchmarks: List<Workout.Benchmark>,
        benchmarkResults: List<BenchmarkResult>,
    ) = workoutBenchmarks.map { workoutBenchmark ->
        workoutBenchmark.toPresentation(
            benchmarkResults.find { workoutBenchmark.id.value == it.benchmarkId }?.let { Count(it.value) } ?: Count.Invalid
        )
    }

    /**
     * An Invalid id is ignored; otherwise the use case runs in viewModelScope and its return value
     * is discarded.
     */
    override fun favorite() {
        if (workoutId == Workout.Id.Invalid) return
        viewModelScope.launch(context = dispatcher) {
            favoriteWorkoutById(workoutId)
        }
    }

    override fun finish() {
        // Finish replaces any state unconditionally, and the onEach guard in loadWorkoutSummary
        // keeps later emissions from overwriting it.
        stateFlow.update { Finish }
    }

    override fun loadWorkoutSummary() {
        // Cancelling first keeps at most one collection alive; on the first call the job is null
        // and nothing is cancelled.
        workoutSummaryJob?.cancel()
        // combine emits only after each of the four flows has emitted at least once, then again
        // whenever any of them emits. Null workouts are dropped, so the state stays Loading until
        // a non-null workout arrives. Any exception from a source or from createResult, such as a
        // failed Joined cast, becomes Error and ends the collection, and only another
        // loadWorkoutSummary call restarts it. flowOn moves the sources and mapping onto
        // dispatcher, while onEach runs in viewModelScope's context.
        workoutSummaryJob = combine(
            getWorkoutById(workoutId).filterNotNull(),
            getUser(),
            getWorkoutSummaryUseCase(),
            getBenchmarkResults(UserWorkout.Id(userWorkoutId)),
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
                stateFlow.update { current -> if (current is Finish) current else state }
            }
            .flowOn(dispatcher)
            .launchIn(viewModelScope)
    }

    override fun updateTrainingActivityAndDeleteBenchmarkResults() {
        // Any failure of the sync is swallowed by runCatching and leaves stateFlow unchanged.
        viewModelScope.launch(dispatcher) {
            runCatching {
                syncUserWorkoutAndDeleteBenchmarkResults(UserWorkout.Id(userWorkoutId))
            }
        }
    }
}

/**
 * Map [WorkoutSummary] to [WorkoutSummaryHeaderData].
 *
 * @see [WorkoutSummaryHeaderData]
 */
internal fun WorkoutSummary.createHeaderData() =
    WorkoutSummaryHeaderData(
        title = title,
        subtitle = subTitle,
        titleBadge = headerBadge?.toPostWorkoutBadge()
    )

/**
 * Map [Workout] to [WorkoutTriviaData].
 * Calories and the muscle group name are only set if the workout has positive calories.
 */
internal fun Workout.createWorkoutTrivia() =
    WorkoutTriviaData(
        workoutTitle = title,
        workoutMetadata = WorkoutTriviaData.WorkoutMetadata(
            duration = durationInSeconds.toDuration(DurationUnit.SECONDS),
            calories = calories.takeIf { it > 0 },
            muscleGroupName = muscleGroup.name.takeIf { calories > 0 }
        ),
        trainerName = trainer.name,
        trainerImage = trainer.image,
        isFavorite = isFavorite
    )

/**
 * Create [ChallengeProgress] of the first challenge of the [WorkoutSummary], if any.
 *
 * @see [ChallengeProgress]
 * @see [WorkoutSummary]
 */
internal fun getChallengeProgress(
    workoutSummary: WorkoutSummary
): ChallengeProgress? {
    // An empty challenges list gives null. The first challenge's progress must be
    // Challenge.Progress.Joined; any other type throws ClassCastException, which
    // loadWorkoutSummary turns into Error.
    val firstChallenge = workoutSummary.challenges.getOrNull(0)
    return firstChallenge?.let {
        ChallengeProgress(
            title = firstChallenge.title,
            totalWorkouts = (firstChallenge.progress as Challenge.Progress.Joined).total,
            currentWorkouts = (firstChallenge.progress as Challenge.Progress.Joined).completed,
            imageUrl = (firstChallenge.progress as Challenge.Progress.Joined).imageUrl
        )
    }
}

/**
 * Create [ChallengeCompleted] of the first completed challenge of the [WorkoutSummary], if any.
 *
 * @see [ChallengeCompleted]
 * @see [WorkoutSummary]
 */
internal fun getChallengeCompleted(
    workoutSummary: WorkoutSummary
): ChallengeCompleted? {
    // The difficulty name is lowercased and its first character title-cased, so HARD becomes Hard,
    // and a null difficulty gives an empty string. Progress must be Joined here too, as in
    // getChallengeProgress.
    val completedChallenge = workoutSummary.completedChallenges.getOrNull(0)
    return completedChallenge?.let {
        ChallengeCompleted(
            title = it.title,
            totalWorkouts = (it.progress as Challenge.Progress.Joined).total,
            difficulty = (
                it.difficulty?.name ?: ""
                ).lowercase()
                .replaceFirstChar { char ->
                    if (char.isLowerCase()) char.titlecase(Locale.getDefault()) else char.toString()
                }
        )
    }
}

/**
 * Create [PlanProgress] of the first plan of the [WorkoutSummary], if any.
 *
 * @see [PlanProgress]
 * @see [WorkoutSummary]
 */
internal fun getPlanProgress(
    workoutSummary: WorkoutSummary
): PlanProgress? {
    // An empty plans list gives null; the counts come straight from the plan and the color from
    // its program's goal.
    return workoutSummary.plans.getOrNull(0)?.let {
        PlanProgress(
            title = it.program.title,
            totalWorkouts = it.totalWorkouts,
            currentWorkouts = it.completedWorkouts,
            color = it.program.goal.color
        )
    }
}

/**
 * Create [PlanCompleted] of the first completed plan of the [WorkoutSummary], if any.
 *
 * @see [PlanCompleted]
 * @see [WorkoutSummary]
 */
internal fun getPlanCompleted(
    workoutSummary: WorkoutSummary
): PlanCompleted? {
    // An empty completedPlans list gives null; goal carries the goal's name, where getPlanProgress
    // takes its color.
    return workoutSummary.completedPlans.getOrNull(0)?.let {
        PlanCompleted(
            title = it.program.title,
            goal = it.program.goal.name,
            totalWorkouts = it.totalWorkouts,
            durationInWeeks = it.program.durationInWeeks
        )
    }
}

/**
 * Map a [Badge] model to a presentation model [PostWorkoutBadge].
 *
 * @see [PostWorkoutBadge]
 * @see [Badge]
 */
internal fun Badge.toPostWorkoutBadge(): PostWorkoutBadge =
    PostWorkoutBadge(
        imageUrl = imageUrl,
        animationUrl = animationUrl,
        description = earnedDescriptionHtml
    )

/**
 * Maps a Benchmark model to its presentation counterpart, injecting the
 * [input] of the current Workout benchmark.
 */
private fun Workout.Benchmark.toPresentation(input: Count): BenchmarkPostWorkout =
    BenchmarkPostWorkout(
        id = id.value.toInt(),
        benchmarkId = benchmarkId.toInt(),
        name = name,
        null,
        input = input
    )
