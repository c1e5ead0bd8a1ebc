/*
 * Draws a dialog that lists workout streams, marks the current one, and reports a tap through
 * onSelected. When the selected stream is a music service, playback controls appear below its row.
 * Those controls are driven by the service's state flow, which toMusicServiceControlState maps
 * into a control state. Changes in service state pause or restart the dialog's auto-dismiss timer
 * and send disconnected states to login or to the caller's callbacks. Every control action also
 * restarts that timer.
 */
package com.beltelio.player.ui.dialogs

import androidx.compose.ui.unit.times
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.beltelio.player.R
import com.beltelio.player.musicservice.MusicService
import com.beltelio.player.musicservice.MusicServiceState
import com.beltelio.player.ui.controls.MusicServiceControlState
import com.beltelio.player.ui.controls.MusicServiceControls
import com.beltelio.player.workout.WorkoutStream

@Composable
fun StreamDialog(
    items: List<WorkoutStream>,
    current: WorkoutStream,
    onSelected: (WorkoutStream) -> Unit,
    onDismiss: () -> Unit,
    onServiceNotAvailable: (service: MusicService) -> Unit,
    onServiceNotLoggedIn: (service: MusicService) -> Unit,
    playerVolume: Float,
    onPlayerVolumeChange: (volume: Float) -> Unit,
) {
    DialogColumn(
        onDismiss = onDismiss,
    ) {
        // Keying on the DialogColumn scope keeps the same bound references across recompositions,
        // so the remembered event lambda below, keyed on rescheduleDismiss, stays stable too.
        val cancelDismiss = remember(this) { this::cancelDismiss }
        val rescheduleDismiss = remember(this) { this::rescheduleDismiss }
        items.forEach { item ->
            val padding = 12.dp
            Column(
                modifier = Modifier
                    .dialogClickable {
                        onSelected(item)
                    }
                    .padding(padding)
                    .fillMaxWidth(),
                verticalArrangement = Arrangement.spacedBy(2 * padding),
                horizontalAlignment = Alignment.Start,
            ) {
                // Selection uses equals, so an item that is equal to current counts as selected
                // even if it is a different instance.
                val isSelected = item == current
                DialogRow(
                    item = item.getName(),
                    selected = isSelected,
                    modifier = Modifier.fillMaxWidth()
                )
                // Only the selected service stream shows controls, and they animate in and out as
                // the selection changes.
                AnimatedVisibility(item is WorkoutStream.Service && isSelected) {
                    // The content lambda gets no smart cast from the visibility condition, so
                    // require restores the Service type. An item's type never changes, so this
                    // still holds while an exit animation keeps the content composed.
                    require(item is WorkoutStream.Service)
                    val musicService = item.musicService
                    // collectAsState on a StateFlow starts from its current value, so the first
                    // frame already shows the real service state.
                    val state = musicService.stateFlow.collectAsState().value
                    // Restarts on each distinct state. While Loading, the dismiss timer is
                    // cancelled so the dialog stays open; any other state starts it again. For
                    // Disconnected, only the first true flag acts. For example, if shouldLogIn and
                    // needsService are both true, only openMusicService runs.
                    LaunchedEffect(state) {
                        if (state is MusicServiceState.Loading) {
                            cancelDismiss()
                        } else {
                            rescheduleDismiss()
                        }
                        if (state is MusicServiceState.Disconnected) {
                            if (state.shouldLogIn) {
                                musicService.openMusicService()
                            } else if (state.needsService) {
                                onServiceNotAvailable(musicService)
                            } else if (state.hasFailedConnection) {
                                onServiceNotLoggedIn(musicService)
                            }
                        }
                    }
                    // Runs a control action, then restarts the dialog's auto-dismiss timer
                    val event = remember(rescheduleDismiss) {
                        { action: () -> Unit ->
                            action()
                            rescheduleDismiss()
                        }
                    }
                    // Every button and the volume slider go through event, so dragging the volume
                    // keeps pushing back the auto-dismiss. Playback actions are sent straight to
                    // the music service, while volume goes out through onPlayerVolumeChange.
                    MusicServiceControls(
                        state = state.toMusicServiceControlState(
                            onPlayClick = { event(musicService::resume) },
                            onPauseClick = { event(musicService::pause) },
                            onSkipPreviousClick = { event(musicService::skipPrevious) },
                            onSkipNextClick = { event(musicService::skipNext) },
                            onOpenServiceClick = { event(musicService::openMusicService) },
                            onOpenPlaylistClick = { event(musicService::openMusicServicePlaylist) },
                            onConnectClick = { event(musicService::connect) },
                            onVolumeChange = remember(event, onPlayerVolumeChange) {
                                { volume: Float -> event { onPlayerVolumeChange(volume) } }
                            },
                            volume = playerVolume
                        ),
                        modifier = Modifier.fillMaxWidth(),
                    )
                }
            }
        }
    }
}

/**
 * Composable because stringResource must read resources from the composition. The two built-in
 * streams use localized strings, and a service shows its own name.
 */
@Composable
private fun WorkoutStream.getName(): String =
    when (this) {
        WorkoutStream.Music -> stringResource(id = R.string.music_beltelio)
        WorkoutStream.Voice -> stringResource(id = R.string.music_none)
        is WorkoutStream.Service -> musicService.name
    }

/**
 * Only the Available state uses the track details, the volume and the playback callbacks.
 * Disconnected keeps just the connect action, and Loading drops every callback.
 */
private fun MusicServiceState.toMusicServiceControlState(
    onPlayClick: () -> Unit,
    onPauseClick: () -> Unit,
    onSkipPreviousClick: () -> Unit,
    onSkipNextClick: () -> Unit,
    onOpenServiceClick: () -> Unit,
    onOpenPlaylistClick: () -> Unit,
    onConnectClick: () -> Unit,
    onVolumeChange: (volume: Float) -> Unit,
    volume: Float,
): MusicServiceControlState = when (this) {
    is MusicServiceState.Available -> MusicServiceControlState.Connected(
        track = track,
        isPlaying = isPlaying,
        canSkipPrev = canSkipPrev,
        canSkipNext = canSkipNext,
        hasPlaylist = hasPlaylist,
        volume = volume,
        onVolumeChange = onVolumeChange,
        onPlayClick = onPlayClick,
        onPauseClick = onPauseClick,
        onSkipPreviousClick = onSkipPreviousClick,
        onSkipNextClick = onSkipNextClick,
        onOpenServiceClick = onOpenServiceClick,
        onOpenPlaylistClick = onOpenPlaylistClick,
    )
    is MusicServiceState.Disconnected -> MusicServiceControlState.Disconnected(
        onConnectClick = onConnectClick,
    )
    // Loading is matched by equality as a single object and maps to a control state that takes no
    // arguments.
    MusicServiceState.Loading -> MusicServiceControlState.Loading
}
