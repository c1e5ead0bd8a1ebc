package com.beltelio.player.workout

import androidx.compose.runtime.Composable
import com.beltelio.compose.toolkit.dialogs.DialogAnimatedVisibility
import com.beltelio.player.musicservice.MusicService
import com.beltelio.player.ui.dialogs.LanguageDialog
import com.beltelio.player.ui.dialogs.QualityDialog
import com.beltelio.player.ui.dialogs.StreamDialog
import com.beltelio.player.ui.workout.WorkoutPlayerDialogState

/**
 * Each dialog has its own visibility flag from dialogState, and every dialog closes through
 * dialogState.hide.
 */
@Composable
internal fun WorkoutDialogs(
    dialogState: WorkoutPlayerDialogState,
    videoPlayerState: WorkoutVideoPlayerState,
    videoStateHolder: WorkoutVideoStateHolder,
    onServiceNotAvailable: (MusicService) -> Unit,
    onServiceNotLoggedIn: (MusicService) -> Unit,
    tracking: VideoPlayerTracking,
) {
    // Choices are offered from trackOptions, with the selection marked from currentTrack. A pick
    // is applied to the state holder first, then tracked.
    DialogAnimatedVisibility(dialogState.isQualityVisible) {
        QualityDialog(
            qualities = videoPlayerState.trackOptions.qualities,
            current = videoPlayerState.currentTrack.quality,
            onSelect = { quality ->
                videoStateHolder.setQuality(quality)
                tracking.trackQualityChange(quality)
            },
            onDismiss = dialogState::hide,
        )
    }
    DialogAnimatedVisibility(dialogState.isLanguageVisible) {
        LanguageDialog(
            languages = videoPlayerState.trackOptions.languages,
            current = videoPlayerState.currentTrack.language,
            onSelect = {
                videoStateHolder.setLanguage(it)
                tracking.trackLanguageChange(it)
            },
            onDismiss = dialogState::hide,
        )
    }
    // Besides stream choice, this dialog also controls volume. It hands unavailable or
    // not-logged-in music services back to the caller's handlers.
    DialogAnimatedVisibility(dialogState.isMusicVisible) {
        StreamDialog(
            streams = videoPlayerState.trackOptions.streams,
            current = videoPlayerState.currentTrack.stream,
            onSelect = { newStream ->
                videoStateHolder.setStream(newStream)
                tracking.trackMusicSettingsChange(newStream)
            },
            onDismiss = dialogState::hide,
            onServiceNotAvailable = onServiceNotAvailable,
            onServiceNotAuthorized = onServiceNotLoggedIn,
            volume = videoPlayerState.volume,
            onVolumeChange = videoStateHolder::setVolume,
        )
    }
}
