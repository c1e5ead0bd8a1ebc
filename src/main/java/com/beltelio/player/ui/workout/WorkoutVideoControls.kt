/*
 * Draws the workout player's controls in two slots of a VideoControlsHost: an always-visible layer
 * and an overlay that can hide. The always-visible layer shows the exercise progress at the top,
 * plus a benchmark countdown button and the seek bar at the bottom. The hideable layer shows a
 * tint, a menu row, play and skip buttons, and a settings row. Every event from either layer goes
 * through eventHandler, which forwards it to the caller and restarts the hide timer. A remembered
 * SeekBarState is refreshed whenever playback changes, and seek-bar drags are turned back into
 * SeekTo events.
 */
package com.beltelio.player.ui.workout

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.beltelio.compose.theme.Secondary02
import com.beltelio.compose.toolkit.button.ProgressButton
import com.beltelio.player.R
import com.beltelio.player.core.Exercise
import com.beltelio.player.core.Playback
import com.beltelio.player.ui.VideoControlsHost
import com.beltelio.player.ui.VideoControlsHostScope
import com.beltelio.player.ui.controls.PlaybackControls
import com.beltelio.player.ui.seekbar.SeekBarState
import com.beltelio.player.util.bufferInPercent
import com.beltelio.player.util.currentInPercent
import com.beltelio.player.util.remainingDuration
import com.beltelio.player.util.times
import com.beltelio.player.util.toMinutesSecondsFormat
import com.beltelio.player.workout.WorkoutTrackOptions
import com.beltelio.player.workout.WorkoutVideoPlayerState

/**
 * Splits the player state between the two host slots. skipTitle stays null when the state has
 * none, while previousTitle is always resolved to a string.
 */
@Composable
fun WorkoutVideoControls(
    state: WorkoutVideoPlayerState,
    modifier: Modifier = Modifier,
    contentColor: Color = Color.White,
    menuItems: @Composable RowScope.() -> Unit,
    onEvent: (PlaybackEvent) -> Unit,
    benchmarkState: BenchmarkState
) {
    // Forwards the event and restarts the timer that hides the controls.
    fun VideoControlsHostScope.eventHandler(event: PlaybackEvent) {
        onEvent(event)
        rescheduleHiddenContentsVisibility()
    }

    // this::eventHandler is bound to the host scope each slot runs in, so every forwarded event
    // also reschedules hiding on that scope.
    VideoControlsHost(
        alwaysVisible = {
            AlwaysVisibleControls(
                playback = state.playback,
                exercise = state.exercise,
                benchmarks = state.benchmarks,
                onEvent = this::eventHandler,
                sequence = state.sequence,
                benchmarkState = benchmarkState,
            )
        },
        hidingOverlay = {
            HideableControls(
                onEvent = this::eventHandler,
                skipTitle = state.skipTitle?.let { stringResource(it) },
                previousTitle = stringResource(state.previousTitle),
                playing = state.playback.isPlaying,
                trackOptions = state.trackOptions,
                color = contentColor,
                menuItems = menuItems,
            )
        },
        isPlaying = state.playback.isPlaying,
        modifier = modifier
    )
}

@Composable
private fun VideoControlsHostScope.AlwaysVisibleControls(
    playback: Playback,
    exercise: Exercise?,
    benchmarks: List<Float>,
    onEvent: (PlaybackEvent) -> Unit,
    sequence: String,
    benchmarkState: BenchmarkState,
) {
    // Both brushes use the translucent BrownDark. The top one fades downward to transparent and
    // the bottom one is its mirror image.
    val topGradientBrush = Brush.verticalGradient(listOf(BrownDark, Color.Transparent))
    val bottomGradientBrush = Brush.verticalGradient(listOf(Color.Transparent, BrownDark))

    // Kept for as long as this composable stays in the composition, so drag state survives
    // recomposition.
    val seekbarState = remember { SeekBarState() }
    // Keyed on playback, so the effect runs again each time a Playback unequal to the previous one
    // arrives.
    LaunchedEffect(playback) {
        seekbarState.updatePlayback(playback)
    }

    // fromUserChange reads duration through this state, so a seek always multiplies the seek-bar
    // value by the latest duration, not by the one seen when the lambda was created.
    val duration by rememberUpdatedState(newValue = playback.duration)

    // With no current exercise, the top progress bar and title are left out entirely.
    if (exercise != null) {
        ExerciseProgressWithTitle(
            exerciseTotalDuration = exercise.totalDuration,
            exerciseCurrentDuration = exercise.currentDuration,
            playing = playback.isPlaying,
            exerciseTitle = exercise.title,
            modifier = Modifier
                .align(Alignment.TopStart)
                .fillMaxWidth()
                .background(topGradientBrush)
                .padding(16.dp)
        )
    }
    Column(
        modifier = Modifier
            .align(Alignment.BottomCenter)
            .fillMaxWidth()
    ) {
        // The benchmark button only appears while benchmarkState.isButtonVisible is true, and it
        // fades in and out rather than popping.
        AnimatedVisibility(
            visible = benchmarkState.isButtonVisible,
            modifier = Modifier.align(Alignment.End),
            enter = fadeIn(),
            exit = fadeOut(),
        ) {
            // The countdown runs linearly for 30000 ms after a 500 ms delay, then calls
            // benchmarkState.hide. A click before then opens the dialog instead.
            ProgressButton(
                onClick = benchmarkState::showDialog,
                modifier = Modifier.padding(horizontal = 16.dp),
                onCountdownEnd = benchmarkState::hide,
                animationSpec = tween(durationMillis = 30000, delayMillis = 500, easing = LinearEasing),
                color = Color.Secondary02,
            ) {
                Text(text = stringResource(R.string.benchmark_button_title), color = Color.White)
            }
        }

        // The remaining time, formatted as minutes and seconds, is computed again on each
        // recomposition and handed to the progress bar as its label.
        val progressMapped = playback.remainingDuration.toMinutesSecondsFormat()
        WorkoutVideoProgress(
            state = seekbarState,
            transform = progressMapped,
            benchmarks = benchmarks,
            sequence = sequence,
            fromUserChange = { onEvent(PlaybackEvent.SeekTo(duration * it)) },
            modifier = Modifier
                .background(bottomGradientBrush)
                .fillMaxWidth()
                .padding(16.dp)
        )
    }
}

@Composable
private fun VideoControlsHostScope.HideableControls(
    onEvent: (PlaybackEvent) -> Unit,
    color: Color,
    menuItems: @Composable RowScope.() -> Unit,
    trackOptions: WorkoutTrackOptions,
    playing: Boolean,
    previousTitle: String,
    skipTitle: String?,
) {
    // A translucent tint over the whole area, shown only together with the rest of the hideable
    // controls.
    VideoOverlay(Modifier.fillMaxSize())
    WorkoutMenuRow(onEvent, Modifier.align(Alignment.TopEnd), menuItems)
    // Each button maps to exactly one PlaybackEvent, so these controls never talk to the player
    // directly.
    PlaybackControls(
        isPlaying = playing,
        previousTitle = previousTitle,
        skipTitle = skipTitle,
        color = color,
        onSkipPreviousClick = { onEvent(PlaybackEvent.PrevExercise) },
        onSkipNextClick = { onEvent(PlaybackEvent.NextExercise) },
        onPlayClick = { onEvent(PlaybackEvent.Play) },
        onPauseClick = { onEvent(PlaybackEvent.Pause) },
        modifier = Modifier
            .fillMaxSize()
            .wrapContentSize()
    )
    // Each flag is true only when there is more than one choice. For example, a single language
    // hides the audio option. onEvent is passed through as is, so its events also restart the hide
    // timer.
    VideoSettingsRow(
        hasMultipleAudio = trackOptions.languages.size > 1,
        hasMultipleQuality = trackOptions.qualities.size > 1,
        hasMultipleStreams = trackOptions.streams.size > 1,
        onFullScreenToggle = onEvent,
        modifier = Modifier
            .align(Alignment.BottomEnd)
            .padding(end = 82.dp, bottom = 16.dp)
    )
}

@Composable
private fun VideoOverlay(
    modifier: Modifier = Modifier
) {
    Spacer(
        modifier
            .background(BrownDark)
    )
}

/**
 * Progress is skipped while the user drags the thumb, so playback does not pull it away mid-drag,
 * but the buffer level is always updated.
 */
private fun SeekBarState.updatePlayback(playback: Playback) {
    updateProgressIfNotDragged(playback.currentInPercent)
    updateBuffer(playback.bufferInPercent)
}

/**
 * A dark brown at 20% opacity, shared by the gradients and the overlay.
 */
private val BrownDark = Color(0xFF362306).copy(alpha = 0.2f)
