/*
 * Ties a VideoPlayer to a workout screen: the player is wrapped in a WorkoutVideoStateHolder,
 * whose state flow drives the controls, and every control action comes back as a PlaybackEvent
 * that onEvent turns into a state holder call, a dialog or a tracking call. The benchmark input,
 * the Spotify pop-up and the music service error dialog are placed in the same Box after the
 * controls, so they draw above them. The dialog flags, the open benchmark and the service error
 * live only in this composition.
 */
package com.beltelio.player.workout

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.beltelio.common.models.videoplayer.Video
import com.beltelio.common.models.videoplayer.WorkoutVideo
import com.beltelio.compose.toolkit.dialogs.AlertDialog
import com.beltelio.player.R
import com.beltelio.player.cast.CastSessionManager
import com.beltelio.player.cast.CastSessionStateCallback
import com.beltelio.player.core.Position
import com.beltelio.player.core.TrackConfig
import com.beltelio.player.core.VideoPlayer
import com.beltelio.player.core.VideoQuality
import com.beltelio.player.core.build
import com.beltelio.player.musicservice.MusicService
import com.beltelio.player.ui.VideoPlayerSurface
import com.beltelio.player.ui.dialogs.SpotifyDialog
import com.beltelio.player.ui.input.BenchmarkInputCard
import com.beltelio.player.ui.workout.BenchmarkState
import com.beltelio.player.ui.workout.PlaybackEvent
import com.beltelio.player.ui.workout.WorkoutPlayerDialogState
import com.beltelio.player.ui.workout.WorkoutVideoControls
import com.beltelio.player.util.AUTO
import kotlin.time.Duration

/**
 * Plays a workout video with its controls: exercise progress, skipping between exercises and
 * benchmarks, the quality, language and music dialogs, and the benchmark input. The player is
 * built for [workoutVideo] and released when it leaves the composition.
 */
@Composable
fun WorkoutVideoPlayer(
    workoutVideo: WorkoutVideo,
    onClose: () -> Unit,
    language: Video.Manifest.Language,
    stream: Video.Manifest.Stream,
    musicServices: List<MusicService>,
    showSpotifyPopUp: Boolean,
    onMusicServiceCloseClick: () -> Unit,
    onSubmitBenchmark: (benchmark: Video.Benchmark, duration: Int) -> Unit,
    manager: CastSessionManager<*>?,
    tracking: VideoPlayerTracking,
    modifier: Modifier = Modifier,
    onPositionInMsChange: (positionMs: Long, totalDuration: Duration) -> Unit = { _, _ -> },
    menuItems: @Composable RowScope.() -> Unit = {},
) {
    val context = LocalContext.current
    // Keyed on workoutVideo: a new workout builds a new player and state holder, and the
    // DisposableEffect below, keyed on the holder, releases the old one.
    val stateHolder = remember(workoutVideo) {
        val player = VideoPlayer.build {
            context(context)
            manifest(workoutVideo.video.manifest)
            defaultTrack(TrackConfig(VideoQuality.AUTO, language, stream))
            stream { playWhenReady = true }
        }
        // Only a positive start position seeks; 0 or less plays from the beginning.
        if (workoutVideo.startAtMillis > 0) player.seekTo(Position(workoutVideo.startAtMillis))
        WorkoutVideoStateHolder(
            videoPlayer = player,
            annotations = workoutVideo.video.annotations,
            benchmarks = workoutVideo.video.benchmarks,
            musicServices = musicServices,
            isOnline = workoutVideo.isOnline,
        )
    }
    DisposableEffect(stateHolder) {
        onDispose { stateHolder.release() }
    }
    // Keyed on Unit, so the screen is tracked once each time this composable enters the
    // composition, not on every recomposition.
    LaunchedEffect(Unit) { tracking.trackScreen() }

    // A Cast session takes over playback, so the local player pauses once it connects.
    DisposableEffect(manager, stateHolder) {
        // A null manager adds nothing; the callback is removed in onDispose and added again
        // whenever manager or the state holder changes.
        val callback = CastSessionStateCallback(onConnected = { stateHolder.pause() })
        manager?.addStateCallback(callback)
        onDispose { manager?.removeStateCallback(callback) }
    }

    // The flow's current value is the initial value, so the first frame already shows the holder's
    // state.
    val state by stateHolder.stateFlow.collectAsState(stateHolder.stateFlow.value)
    val playback = state.playback
    // rememberUpdatedState lets the effect below call the newest callback without being restarted
    // when the caller passes a new lambda.
    val currentOnPositionChange by rememberUpdatedState(onPositionInMsChange)
    // Runs whenever position or duration changes and reports the position's millisecond value,
    // e.g. 65000 for 1:05, with the total duration.
    LaunchedEffect(playback.currentPosition, playback.duration) {
        currentOnPositionChange(playback.currentPosition.value, playback.duration)
    }

    val dialogState = remember { WorkoutPlayerDialogState() }
    val benchmarkState = remember { BenchmarkState() }
    // The benchmark button shows while the position is inside a benchmark's feedback range.
    LaunchedEffect(state.showBenchmark) {
        // When showBenchmark turns false the button hides, but not while the input dialog is open,
        // so leaving the feedback range does not close a dialog the user is filling in.
        if (state.showBenchmark) benchmarkState.showButton() else if (!benchmarkState.isDialogVisible) benchmarkState.hide()
    }
    var openBenchmark by remember { mutableStateOf<Video.Benchmark?>(null) }
    var serviceError by remember { mutableStateOf<MusicServiceErrorDialogState?>(null) }
    // Integer division of the position's millisecond value: 65999 gives 65. It reads the playback
    // captured at the last recomposition.
    val playtimeInSec = { playback.currentPosition.value / 1000 }

    // Pause, skip and close also report to tracking; Close tracks before calling onClose, with the
    // played seconds and the duration in whole seconds.
    val onEvent: (PlaybackEvent) -> Unit = { event ->
        when (event) {
            PlaybackEvent.Play -> stateHolder.play()
            PlaybackEvent.Pause -> {
                stateHolder.pause()
                tracking.trackPause(playtimeInSec())
            }
            PlaybackEvent.NextExercise -> {
                stateHolder.nextExercise()
                tracking.trackSkip(VideoPlayerTracking.SkipState.Forward)
            }
            PlaybackEvent.PrevExercise -> {
                stateHolder.previousExercise()
                tracking.trackSkip(VideoPlayerTracking.SkipState.Backward)
            }
            PlaybackEvent.Close -> {
                tracking.trackClose(playtimeInSec(), playback.duration.inWholeSeconds)
                onClose()
            }
            // The three settings events only open their dialog in dialogState; WorkoutDialogs,
            // below, shows it.
            PlaybackEvent.MusicControl -> dialogState.showMusic()
            PlaybackEvent.LanguageControl -> dialogState.showLanguage()
            PlaybackEvent.QualityControl -> dialogState.showQuality()
            is PlaybackEvent.SeekTo -> stateHolder.seekTo(event.position)
        }
    }

    Box(modifier = modifier) {
        VideoPlayerSurface(stateHolder, keepScreenOn = playback.isPlaying, modifier = Modifier.fillMaxSize())
        WorkoutVideoControls(
            state = state,
            menuItems = menuItems,
            onEvent = onEvent,
            benchmarkState = benchmarkState,
        )
        // Music service failures come back as dialog state here: a missing service becomes
        // NotFound and a missing login becomes Error, both shown by the AlertDialog at the end.
        WorkoutDialogs(
            dialogState = dialogState,
            videoPlayerState = state,
            videoStateHolder = stateHolder,
            onServiceNotAvailable = { serviceError = MusicServiceErrorDialogState.NotFound(it) },
            onServiceNotLoggedIn = { serviceError = MusicServiceErrorDialogState.Error(it) },
            tracking = tracking,
        )

        // Opening the input pauses the video; closing or submitting resumes it.
        LaunchedEffect(benchmarkState.isDialogVisible) {
            // If no benchmark is found, nothing opens: openBenchmark stays null, so the input card
            // below is not shown and the video keeps playing.
            if (benchmarkState.isDialogVisible) {
                stateHolder.getLatestBenchmark()?.let {
                    openBenchmark = it
                    stateHolder.pause()
                    tracking.trackOpenBenchmarks(it.id)
                }
            }
        }
        val benchmark = openBenchmark
        // Both conditions are needed: visibility alone may come before the effect above has set
        // openBenchmark.
        if (benchmarkState.isDialogVisible && benchmark != null) {
            // Shared by submit and close: hides the dialog, forgets the benchmark and resumes
            // playback.
            val closeInput = {
                benchmarkState.hide()
                openBenchmark = null
                stateHolder.play()
            }
            Box(
                modifier = Modifier.fillMaxSize().background(Color.Black.copy(alpha = 0.5f)),
                contentAlignment = Alignment.Center,
            ) {
                // Inside the callbacks this is the entered value, an Int, passed as the duration
                // to onSubmitBenchmark and to tracking before the input closes.
                BenchmarkInputCard(
                    onSubmit = {
                        onSubmitBenchmark(benchmark, this)
                        tracking.trackSaveBenchmarks(benchmark.id, this)
                        closeInput()
                    },
                    onClose = {
                        tracking.trackCloseBenchmarks(benchmark.id)
                        closeInput()
                    },
                    title = benchmark.name,
                    modifier = Modifier.widthIn(max = 480.dp).padding(16.dp),
                )
            }
        }

        // The pop-up is controlled only by the caller: dismissing it calls
        // onMusicServiceCloseClick, and nothing here clears showSpotifyPopUp.
        if (showSpotifyPopUp) {
            SpotifyDialog(
                painter = painterResource(R.drawable.ic_spotify),
                onDismiss = onMusicServiceCloseClick,
                modifier = Modifier.align(Alignment.Center),
            )
        }

        // Both buttons clear serviceError first; OK then opens the music service for NotFound, or
        // starts connecting for any other error.
        serviceError?.let { error ->
            val dismiss = { serviceError = null }
            AlertDialog(
                onDismissRequest = dismiss,
                title = { Text(error.name) },
                text = { Text(stringResource(R.string.spotify_there_was_an_error_try_again)) },
                confirmButton = {
                    TextButton(onClick = {
                        dismiss()
                        if (error is MusicServiceErrorDialogState.NotFound) error.openMusicService() else error.connect()
                    }) { Text(stringResource(android.R.string.ok)) }
                },
                dismissButton = {
                    TextButton(onClick = dismiss) { Text(stringResource(android.R.string.cancel)) }
                },
            )
        }
    }
}
