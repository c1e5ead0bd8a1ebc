/*
 * Drives a workout video screen. On creation it loads the workout video together with a flag for a
 * music-service promotion and publishes Loading, then VideoReady or Error, through screenState.
 * Playback position reports decide completion. Past 80% it marks the user workout done, records
 * the completion time and swaps in a newly created user workout id. At 100% it waits up to five
 * seconds for that work, then publishes Done. The userWorkoutId field is shared state, replaced by
 * each loaded video and by the created user workout, and benchmark submissions use whichever value
 * is current.
 */
package com.beltelio.presentation.features.videoplayer

import androidx.lifecycle.viewModelScope

import com.beltelio.common.models.UserWorkout
import com.beltelio.common.models.Workout
import com.beltelio.common.models.videoplayer.Video
import com.beltelio.common.models.videoplayer.WorkoutVideo
import com.beltelio.common.usecases.spotify.IsSpotifyPromotedUseCase
import com.beltelio.common.usecases.spotify.SetSpotifyPromotedUseCase
import com.beltelio.common.usecases.userworkout.CreateUserWorkoutBenchmarkResultUseCase
import com.beltelio.common.usecases.userworkout.CreateUserWorkoutUseCase
import com.beltelio.common.usecases.userworkout.MarkUserWorkoutAsDoneUseCase
import com.beltelio.common.usecases.userworkout.MarkUserWorkoutAsStartedUseCase
import com.beltelio.common.usecases.workouts.GetWorkoutVideoUseCase
import com.beltelio.common.usecases.workouts.SaveLastCompleteWorkoutDateUseCase
import com.beltelio.logger.Logger
import com.beltelio.player.musicservice.MusicService
import com.beltelio.presentation.features.videoplayer.WorkoutPlayerScreenState.Done
import com.beltelio.presentation.features.videoplayer.WorkoutPlayerScreenState.Error
import com.beltelio.presentation.features.videoplayer.WorkoutPlayerScreenState.Idle
import com.beltelio.presentation.features.videoplayer.WorkoutPlayerScreenState.Loading
import com.beltelio.presentation.features.videoplayer.WorkoutPlayerScreenState.VideoReady

import kotlin.coroutines.CoroutineContext
import kotlin.time.Duration

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.update
import kotlinx.datetime.Clock

class WorkoutPlayerViewModelImpl(
    private val workoutId: Long,
    private var userWorkoutId: UserWorkout.Id,
    startAtMillis: Long,
    private val musicServices: List<MusicService>,
    private val dispatcher: CoroutineContext = Dispatchers.Default,
    private val getWorkoutVideoUseCase: GetWorkoutVideoUseCase,
    private val isSpotifyPromotedUseCase: IsSpotifyPromotedUseCase,
    private val setSpotifyPromotedUseCase: SetSpotifyPromotedUseCase,
    private val createUserWorkoutBenchmarkResultUseCase: CreateUserWorkoutBenchmarkResultUseCase,
    private val markUserWorkoutAsStartedUseCase: MarkUserWorkoutAsStartedUseCase,
    private val markUserWorkoutAsDoneUseCase: MarkUserWorkoutAsDoneUseCase,
    private val createUserWorkoutUseCase: CreateUserWorkoutUseCase,
    private val saveLastCompleteWorkoutDateUseCase: SaveLastCompleteWorkoutDateUseCase,
    private val clock: Clock = Clock.System,
) : WorkoutPlayerViewModel() {

    /**
     * Starts as Idle, and collection replaces that with Loading as soon as it begins.
     */
    override val screenState = MutableStateFlow<WorkoutPlayerScreenState>(Idle)

    init {
        // Collection lasts as long as viewModelScope, so screenState follows every later emission
        // of either source flow.
        viewModelScope.launch(dispatcher) {
            collectWorkoutVideo(workoutId, userWorkoutId, startAtMillis)
        }
    }

    /**
     * Set once the threshold is first crossed and never reset, so the done-and-create sequence
     * runs at most once per instance.
     */
    private var createUserWorkoutJob: Job? = null

    private suspend fun collectWorkoutVideo(workoutId: Long, userWorkoutId: UserWorkout.Id, startAtMillis: Long) {
        // Emits only after both flows have emitted once. Each later emission from either re-runs
        // the lambda, launching mark-as-started again.
        combine<WorkoutVideo, Boolean, WorkoutPlayerScreenState>(
            getWorkoutVideoUseCase(Workout.Id(workoutId), userWorkoutId, startAtMillis),
            isSpotifyPromotedUseCase()
        ) { video, showSpotifyPromotion ->
            this.userWorkoutId = video.userWorkoutId
            // Runs apart from the flow, so the state update does not wait for it, and its failures
            // are not covered by the catch below.
            viewModelScope.launch(dispatcher) {
                markUserWorkoutAsStartedUseCase(video.userWorkoutId)
            }
            VideoReady(
                workoutVideo = video,
                showSpotifyPopUp = showSpotifyPromotion,
                musicServices = musicServices
            )
        }
            .onStart { emit(Loading) }
            .catch { emit(Error) }
            .flowOn(dispatcher)
            .collect { newState ->
                screenState.value = newState
            }
    }

    override fun hideSpotifyPromotion() {
        viewModelScope.launch(dispatcher) {
            // The flag is persisted first. The pop-up is hidden only when the current state is
            // VideoReady, and any other state is left unchanged.
            setSpotifyPromotedUseCase()
            screenState.update {
                when (it) {
                    is VideoReady -> it.copy(showSpotifyPopUp = false)
                    else -> it
                }
            }
        }
    }

    override fun onPositionChange(currentPositionInMs: Long, duration: Duration) {
        // For example, 48,000 of 60,000 ms gives 0.8, which is not above the threshold, while
        // 48,001 ms crosses it.
        val positionPercent = currentPositionInMs / duration.inWholeMilliseconds.toFloat()
        if (positionPercent > DONE_THRESHOLD && createUserWorkoutJob == null) {
            Logger.i { "Video over threshold - userWorkoutId: $userWorkoutId" }
            val coroutineExceptionHandler = CoroutineExceptionHandler { _, throwable ->
                Logger.e(throwable) { "Mark as done and create or update userworkout failed" }
            }
            // The handler only logs failures. The job field stays set, so a failed sequence is not
            // retried.
            createUserWorkoutJob = viewModelScope.launch(dispatcher + coroutineExceptionHandler) {
                Logger.i { "Marking video as done - userWorkoutId: $userWorkoutId" }
                markUserWorkoutAsDoneUseCase(userWorkoutId)
                saveLastCompleteWorkoutDateUseCase(clock.now().toEpochMilliseconds())
                userWorkoutId = createUserWorkoutUseCase(userWorkoutId)
                Logger.i { "Created new userWorkout - userWorkoutId: $userWorkoutId" }
            }
        }
        // Each report at or past the end launches another Done update.
        if (positionPercent >= 1f) {
            viewModelScope.launch {
                // If the join takes over 5000 ms, withTimeout throws and this call never sets
                // Done.
                withTimeout(JOB_TIMEOUT_MS) {
                    createUserWorkoutJob?.join()
                }
                Logger.i { "Video Done - userWorkoutId: $userWorkoutId" }
                // Carries the created user workout id when the job finished before the timeout.
                screenState.update { Done(Workout.Id(workoutId), userWorkoutId) }
            }
        }
    }

    override fun submitBenchmark(benchmark: Video.Benchmark, score: Int) {
        viewModelScope.launch(dispatcher) {
            val benchMarkId = Workout.Benchmark.Id(benchmark.id)
            // After the threshold job completes, this is the newly created user workout id, not
            // the one the video was loaded with.
            createUserWorkoutBenchmarkResultUseCase(userWorkoutId, score, benchMarkId.value)
        }
    }

    private companion object {
        const val DONE_THRESHOLD = 0.8f
        /**
         * 5 * 1000L is 5000 ms.
         */
        const val JOB_TIMEOUT_MS = 5 * 1000L
    }
}
