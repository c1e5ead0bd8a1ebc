/*
 * Renders the quality, language and music dialogs, each shown while its own flag on dialogState is
 * true. Each block checks its flag on its own, so this code does not stop two dialogs from showing
 * at once. Items and the current choice come from videoPlayerState. A selection is first applied
 * through videoStateHolder and then passed to tracking. Dismissal always goes to dialogState.hide.
 */
package com.beltelio.player.workout

import androidx.compose.runtime.Composable
import com.beltelio.compose.toolkit.dialogs.DialogAnimatedVisibility
import com.beltelio.player.musicservice.MusicService
import com.beltelio.player.ui.dialogs.LanguageDialog
import com.beltelio.player.ui.dialogs.QualityDialog
import com.beltelio.player.ui.dialogs.StreamDialog
import com.beltelio.player.ui.workout.WorkoutPlayerDialogState

@Composable
internal fun WorkoutDialogs(
    dialogState: WorkoutPlayerDialogState,
    videoPlayerState: WorkoutVideoPlayerState,
    videoStateHolder: WorkoutVideoStateHolder,
    onServiceNotAvailable: (MusicService) -> Unit,
    onServiceNotLoggedIn: (MusicService) -> Unit,
    tracking: VideoPlayerTracking,
) {
    DialogAnimatedVisibility(dialogState.isQualityVisible) {
        // Selecting an item does not call hide here, so whether the dialog closes after a pick is
        // left to QualityDialog.
        QualityDialog(
            items = videoPlayerState.trackOptions.qualities,
            current = videoPlayerState.currentTrack.quality,
            onSelected = { quality ->
                videoStateHolder.setQuality(quality)
                tracking.trackQualityChange(quality)
            },
            onDismiss = dialogState::hide,
        )
    }
    DialogAnimatedVisibility(dialogState.isLanguageVisible) {
        LanguageDialog(
            items = videoPlayerState.trackOptions.languages,
            current = videoPlayerState.currentTrack.language,
            onSelected = {
                videoStateHolder.setLanguage(it)
                tracking.trackLanguageChange(it)
            },
            onDismiss = dialogState::hide,
        )
    }
    DialogAnimatedVisibility(dialogState.isMusicVisible) {
        StreamDialog(
            items = videoPlayerState.trackOptions.streams,
            current = videoPlayerState.currentTrack.stream,
            onSelected = { newStream ->
                videoStateHolder.setStream(newStream)
                tracking.trackMusicSettingsChange(newStream)
            },
            onDismiss = dialogState::hide,
            onServiceNotAvailable = onServiceNotAvailable,
            onServiceNotLoggedIn = onServiceNotLoggedIn,
            playerVolume = videoPlayerState.volume,
            onPlayerVolumeChange = videoStateHolder::setVolume,
        )
    }
}
