/*
 * Drives the workout video player screen by turning user-workout lookups and updates into
 * VideoPlayerViewState values on stateFlow. loadData resolves a user workout for the chosen
 * workout and records its id, which the start, benchmark, done and sync actions then use. Start,
 * benchmark and done are skipped until that id is valid. Marking done runs at most once per
 * instance, then switches to a newly created user workout if one is returned. Background work runs
 * on the injected dispatcher with failures logged, and exiting emits Exit whether or not sync
 * succeeds.
 */
package com.beltelio.presentation.features.videoplayer

import androidx.lifecycle.viewModelScope
import com.beltelio.common.models.UserWorkout
import com.beltelio.common.models.Workout
import com.beltelio.common.usecases.userworkout.CreateUserWorkoutBenchmarkResultUseCase
import com.beltelio.common.usecases.userworkout.CreateUserWorkoutUseCase
import com.beltelio.common.usecases.userworkout.GetOrCreateUserWorkoutUseCase
import com.beltelio.common.usecases.userworkout.MarkUserWorkoutAsDoneUseCase
import com.beltelio.common.usecases.userworkout.MarkUserWorkoutAsStartedUseCase
import com.beltelio.common.usecases.userworkout.SyncUserWorkoutUseCase
import com.beltelio.common.usecases.workouts.SaveLastCompleteWorkoutDateUseCase
import com.beltelio.logger.Logger
import com.beltelio.presentation.features.videoplayer.v2.VideoPlayerViewModel
import com.beltelio.presentation.features.videoplayer.v2.VideoPlayerViewState
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch

class VideoViewModel(
    private val timeStampProvider: () -> Long = { System.currentTimeMillis() },
    private val dispatcher: CoroutineDispatcher,
    private val saveLastCompleteWorkoutDateUseCase: SaveLastCompleteWorkoutDateUseCase,
    private val getOrCreateUserWorkout: GetOrCreateUserWorkoutUseCase,
    private val markUserWorkoutAsDone: MarkUserWorkoutAsDoneUseCase,
    private val syncUserWorkout: SyncUserWorkoutUseCase,
    private val createUserWorkout: CreateUserWorkoutUseCase,
    private val markUserWorkoutAsStarted: MarkUserWorkoutAsStartedUseCase,
    private val createUserWorkoutBenchmarkResult: CreateUserWorkoutBenchmarkResultUseCase,
    hasConnection: Boolean,
) : VideoPlayerViewModel() {

    // Starts as the invalid sentinel; set by loadData's flow and replaced after marking done when
    // a follow-up user workout is created.
    private var userWorkoutId: UserWorkout.Id = INVALID_USER_WORKOUT_ID
    // Lets markUserWorkoutAsDone proceed only on its first call; it is not reset when
    // userWorkoutId moves to a new user workout.
    private var markedAsDone = AtomicBoolean(false)
    // Seeded with Idle, but init overwrites it at once, so observers first see MusicAvailable or
    // MusicUnavailable.
    override val stateFlow: MutableStateFlow<VideoPlayerViewState> = MutableStateFlow(VideoPlayerViewState.Idle)

    init {
        stateFlow.value = if (hasConnection) VideoPlayerViewState.MusicAvailable else VideoPlayerViewState.MusicUnavailable
    }

    private fun isUserWorkoutValid() = userWorkoutId != INVALID_USER_WORKOUT_ID

    override fun completeUserWorkout() {
        stateFlow.value = VideoPlayerViewState.Complete
    }

    override fun loadData(workoutId: Long, userWorkoutId: Long?) {
        // A workout id of -1 is treated as nothing to load: no lookup starts and the state is left
        // as it was.
        if (workoutId == -1L) return

        // A null userWorkoutId is passed to the use case as the invalid id alongside the workout
        // id.
        getOrCreateUserWorkout(
            userWorkoutId?.let { UserWorkout.Id(it) } ?: INVALID_USER_WORKOUT_ID,
            Workout.Id(workoutId)
        )
            .filterNotNull()
            .onEach { userWorkout ->
                this.userWorkoutId = userWorkout.id
            }
            .map<UserWorkout, VideoPlayerViewState> { userWorkout -> VideoPlayerViewState.DataReady(userWorkout) }
            .onStart {
                // Loading is emitted before the use case produces anything, so the screen shows
                // progress ahead of the first DataReady.
                emit(VideoPlayerViewState.Loading)
            }
            .catch { throwable ->
                Logger.e(throwable, "Could not get or create UserWorkout")
                // Upstream failures become an Error state instead of cancelling viewModelScope;
                // the flow completes after this emission.
                emit(VideoPlayerViewState.Error(throwable))
            }
            .onEach { state ->
                stateFlow.value = state
            }
            .launchIn(viewModelScope)
    }

    override fun markUserWorkoutAsDone() {
        if (!isUserWorkoutValid()) return
        // getAndSet reads and sets the flag atomically, so of repeated or concurrent calls only
        // the first continues.
        if (markedAsDone.getAndSet(true)) return

        val exceptionHandler = CoroutineExceptionHandler { _, exception ->
            Logger.e(exception, "Could not mark the workout as done")
        }

        // Steps run in order: mark done, save the completion timestamp, create the next user
        // workout. An exception in one skips the later steps and is only logged.
        viewModelScope.launch(dispatcher + exceptionHandler) {
            markUserWorkoutAsDone(userWorkoutId)
            saveLastCompleteWorkoutDateUseCase(timeStampProvider.invoke())
            val nextUserWorkoutId = createUserWorkout(userWorkoutId)
            // An Invalid result leaves the id and state unchanged, so DataUpdated appears only
            // when a next user workout exists.
            if (nextUserWorkoutId != UserWorkout.Id.Invalid) {
                userWorkoutId = nextUserWorkoutId
                stateFlow.value = VideoPlayerViewState.DataUpdated(userWorkoutId)
            }
        }
    }

    override fun markUserWorkoutAsStarted() {
        if (!isUserWorkoutValid()) return

        val exceptionHandler = CoroutineExceptionHandler { _, exception ->
            Logger.e(exception, "Could not mark the workout as started")
        }

        viewModelScope.launch(dispatcher + exceptionHandler) {
            markUserWorkoutAsStarted(userWorkoutId)
        }
    }

    override fun saveBenchmarkResult(workoutBenchmark: Workout.Benchmark, number: Int) {
        if (!isUserWorkoutValid()) return

        val exceptionHandler = CoroutineExceptionHandler { _, exception ->
            Logger.e(exception, "Could not save benchmarks")
        }

        viewModelScope.launch(dispatcher + exceptionHandler) {
            createUserWorkoutBenchmarkResult(userWorkoutId, number, workoutBenchmark.id.value)
        }
    }

    override fun updateUserWorkoutAndExit() {
        val exceptionHandler = CoroutineExceptionHandler { _, exception ->
            Logger.e(exception, "Failed syncing UserWorkout")
            // Exit is also emitted on failure, so the screen can leave even when syncing throws.
            stateFlow.value = VideoPlayerViewState.Exit
        }

        viewModelScope.launch(dispatcher + exceptionHandler) {
            // No validity check here: sync runs with the current id, which is still Invalid if
            // loadData never produced a user workout.
            syncUserWorkout(userWorkoutId)
            stateFlow.value = VideoPlayerViewState.Exit
        }
    }

    private companion object {
        /**
         * Default for userWorkoutId and the value isUserWorkoutValid compares against.
         */
        val INVALID_USER_WORKOUT_ID = UserWorkout.Id.Invalid
    }
}
