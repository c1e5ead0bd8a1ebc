/*
 * Shows the workout player on a black background and picks the content from the
 * WorkoutPlayerScreenState it is given. Loading and Done show a centered spinner. VideoReady
 * passes the video, music-service data, callbacks, cast manager and tracking through to
 * WorkoutVideoPlayer. Idle draws nothing, and Error closes the screen. The caller owns the state
 * and reacts to the callbacks that come back.
 */
package com.beltelio.presentation.features.videoplayer

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.beltelio.common.models.videoplayer.Video
import com.beltelio.compose.modifiers.aspectRatio
import com.beltelio.compose.numbers.AspectRatios
import com.beltelio.compose.toolkit.LoadingIndicator
import com.beltelio.compose.toolkit.Screen
import com.beltelio.player.cast.CastSessionManager
import com.beltelio.player.util.asLanguage
import com.beltelio.player.workout.VideoPlayerTracking
import com.beltelio.player.workout.WorkoutVideoPlayer
import com.beltelio.presentation.features.locale.LanguageHelper
import kotlin.time.Duration

/**
 * Centers the loading indicator inside whatever area the caller's modifier gives this box.
 */
@Composable
private fun LoadingBox(modifier: Modifier = Modifier) {
    Box(modifier, contentAlignment = Alignment.Center) {
        LoadingIndicator()
    }
}

/**
 * When no language is passed, the user's language is mapped with asLanguage, and English is used
 * if that mapping yields null. When no stream is passed, Music is used.
 */
@Composable
fun WorkoutPlayerScreen(
    state: WorkoutPlayerScreenState,
    onClose: () -> Unit,
    onMusicServiceCloseClick: () -> Unit,
    onSubmitBenchmark: (benchmark: Video.Benchmark, duration: Int) -> Unit,
    menuItems: @Composable RowScope.() -> Unit,
    onPositionInMsChange: (positionMs: Long, totalDuration: Duration) -> Unit,
    manager: CastSessionManager<*>?,
    tracking: VideoPlayerTracking,
    modifier: Modifier = Modifier,
    language: Video.Manifest.Language = LanguageHelper.getUserLanguageOrDefault().asLanguage()
        ?: Video.Manifest.Language.English,
    stream: Video.Manifest.Stream = Video.Manifest.Stream.Music,
) = Screen(
    modifier = modifier,
    backgroundColor = Color.Black,
) {
    Box(Modifier.fillMaxSize()) {
        // Every branch uses this centered modifier, so the spinner and the player sit in the same
        // spot in the full-size box.
        val boxModifier = Modifier.align(Alignment.Center)
        when (state) {
            is WorkoutPlayerScreenState.Loading,
            is WorkoutPlayerScreenState.Done,
            -> LoadingBox(boxModifier)

            is WorkoutPlayerScreenState.VideoReady -> {
                // The player keeps the widescreen aspect ratio and stays centered on the black
                // background.
                val videoModifier = boxModifier.aspectRatio(AspectRatios.Widescreen)
                WorkoutVideoPlayer(
                    workoutVideo = state.workoutVideo,
                    onClose = onClose,
                    language = language,
                    stream = stream,
                    musicServices = state.musicServices,
                    showSpotifyPopUp = state.showSpotifyPopUp,
                    onMusicServiceCloseClick = onMusicServiceCloseClick,
                    onSubmitBenchmark = onSubmitBenchmark,
                    manager = manager,
                    tracking = tracking,
                    modifier = videoModifier,
                    onPositionInMsChange = onPositionInMsChange,
                    menuItems = menuItems,
                )
            }

            // Idle adds no content, so only the black screen background shows.
            WorkoutPlayerScreenState.Idle -> Unit

            // Error closes the screen from an effect, so onClose runs once while the state
            // stays Error.
            WorkoutPlayerScreenState.Error -> LaunchedEffect(Unit) { onClose() }
        }
    }
}
