/*
 * Draws a dark, rounded music-service card whose content depends on the state variant. A Connected
 * state shows track text, skip and play/pause controls, a link row and a volume slider. Any other
 * state shows only the artwork slot and a connect button. User actions leave only through
 * callbacks carried by the state, and the only value held locally is the slider volume. White
 * content colour and an unbounded ripple are provided once at the top, so every nested icon, text
 * and clickable inherits them.
 */
package com.beltelio.player.ui.controls

import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.tween
import androidx.compose.foundation.LocalIndication
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.LocalContentColor
import androidx.compose.material.LocalTextStyle
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Pause
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material.icons.filled.SkipNext
import androidx.compose.material.icons.filled.SkipPrevious
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.beltelio.compose.theme.bold
import com.beltelio.compose.theme.SpotifyBlack
import com.beltelio.compose.theme.SpotifyBrand
import com.beltelio.compose.toolkit.AsyncImage
import com.beltelio.compose.toolkit.LoadingIndicator
import com.beltelio.compose.toolkit.diagrams.CircularDiagram
import com.beltelio.player.R
import com.beltelio.player.ui.controls.MusicServiceControlState.Connected
import com.beltelio.player.ui.controls.MusicServiceControlState.Disconnected
import com.beltelio.player.ui.controls.MusicServiceControlState.Loading
import com.beltelio.player.ui.seekbar.SeekBar

/**
 * Alpha levels for the skip icons. A disabled skip icon stays visible at 70% opacity instead of
 * being hidden.
 */
private const val EnabledAlpha = 1F
private const val DisabledAlpha = 0.7F

@Composable
fun MusicServiceControls(
    state: MusicServiceControlState,
    modifier: Modifier = Modifier,
) = CompositionLocalProvider(
    LocalContentColor provides Color.White,
    LocalIndication provides ripple(bounded = false),
) {
    Column(
        modifier = modifier
            .clip(RoundedCornerShape(8.dp))
            .background(Color.SpotifyBlack)
            .padding(12.dp),
        verticalArrangement = Arrangement.Top,
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The model is null whenever the state isn't Connected or has no track, so the
            // placeholder painter is the only image source in those cases.
            AsyncImage(
                model = (state as? Connected)?.track?.image,
                modifier = Modifier.size(42.dp),
                placeholder = painterResource(id = R.drawable.ic_album_placeholder),
            )
            if (state is Connected) {
                TrackControls(state)
            } else {
                // The button is shown for every non-Connected variant, and it switches to its
                // spinner only for Loading.
                ConnectButton(
                    isLoading = state is Loading,
                    onClick = {
                        if (state is Disconnected) {
                            state.onConnectClick()
                        }
                    },
                )
            }
        }

        // The second section appears only when connected, so the card collapses to the single top
        // row in the other states.
        if (state is Connected) {
            Spacer(modifier = Modifier.height(16.dp))
            LinkTextRow(
                hasPlaylist = state.hasPlaylist,
                onOpenPlaylistClick = state.onOpenPlaylistClick,
                onOpenSpotifyClick = state.onOpenServiceClick,
                modifier = Modifier.fillMaxWidth(),
            )
            TrainerVoiceRow(
                volume = state.volume,
                onVolumeChange = state.onVolumeChange,
                modifier = Modifier.fillMaxWidth(),
            )
        }
    }
}

/**
 * This is an extension on RowScope so it can use `weight`. The weighted spacer takes the free
 * width and pushes the button to the row's end, next to the artwork.
 */
@Composable
private fun RowScope.ConnectButton(
    isLoading: Boolean,
    onClick: () -> Unit,
) {
    Spacer(modifier = Modifier.weight(1F))
    // The disabled colours match the enabled ones, so the Loading state shows no grey-out.
    // `animateContentSize` smooths the width change between the text and the 24 dp spinner over
    // 100 ms.
    Button(
        onClick = onClick,
        modifier = Modifier.animateContentSize(animationSpec = tween(durationMillis = 100)),
        enabled = !isLoading,
        shape = CircleShape,
        colors = ButtonDefaults.buttonColors(
            backgroundColor = Color.SpotifyBrand,
            contentColor = Color.White,
            disabledBackgroundColor = Color.SpotifyBrand,
            disabledContentColor = Color.White,
        ),
    ) {
        if (isLoading) {
            LoadingIndicator(
                modifier = Modifier.size(24.dp),
                color = LocalContentColor.current,
            )
        } else {
            Text(
                text = stringResource(R.string.connect_to_spotify),
                maxLines = 1,
            )
        }
    }
}

@Composable
private fun LinkText(
    text: String,
    modifier: Modifier = Modifier,
) = Text(
    text = text,
    modifier = modifier,
    maxLines = 1,
    overflow = TextOverflow.Ellipsis,
)

/**
 * The bold body1 style is provided as LocalTextStyle, and LinkText sets no style of its own, so
 * both links pick it up.
 */
@Composable
private fun LinkTextRow(
    hasPlaylist: Boolean,
    onOpenPlaylistClick: () -> Unit,
    onOpenSpotifyClick: () -> Unit,
    modifier: Modifier = Modifier,
) = CompositionLocalProvider(LocalTextStyle provides MaterialTheme.typography.body1.bold) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Center,
    ) {
        LinkText(
            text = stringResource(R.string.open_spotify),
            modifier = Modifier.clickable(onClick = onOpenSpotifyClick),
        )
        // The weighted spacer absorbs the free width. This keeps the service link at the start and
        // the playlist link, when present, at the end.
        Spacer(
            modifier = Modifier
                .width(8.dp)
                .weight(1F),
        )
        if (hasPlaylist) {
            LinkText(
                text = stringResource(R.string.show_beltelio_playlist),
                modifier = Modifier.clickable(onClick = onOpenPlaylistClick),
            )
        }
    }
}

/**
 * `clickable` is applied before `size`, and the caller's modifier is appended through `then`, so
 * the caller's modifiers act after the fixed 52 dp size.
 */
@Composable
private fun PlayPauseControl(
    isPlaying: Boolean,
    progress: Float,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) = Box(
    modifier = Modifier
        .clickable(onClick = onClick)
        .size(52.dp)
        .then(modifier),
    contentAlignment = Alignment.Center,
) {
    // While playing, a ring is drawn whose filled share is `progress`. While paused, a solid white
    // disc is drawn instead.
    if (isPlaying) {
        CircularDiagram(
            primaryColor = Color.SpotifyBrand,
            secondaryColor = Color.White,
            percentage = progress,
            modifier = Modifier.fillMaxSize(),
            strokeCap = StrokeCap.Butt,
        )
    } else {
        Box(
            modifier = Modifier
                .clip(CircleShape)
                .background(Color.White)
                .fillMaxSize(),
        )
    }

    // The icon tint flips from white to black when paused, so it stays visible on the white disc.
    Icon(
        imageVector = if (isPlaying) Icons.Filled.Pause else Icons.Filled.PlayArrow,
        contentDescription = stringResource(if (isPlaying) R.string.pause else R.string.play),
        modifier = Modifier.size(36.dp),
        tint = if (isPlaying) Color.White else Color.Black,
    )
}

/**
 * `with(typography)` lets `subtitle1` and `subtitle2` resolve directly. The function extends
 * RowScope so its text column can take the weighted width.
 */
@Composable
private fun RowScope.TrackControls(
    state: Connected,
) = with(MaterialTheme.typography) {
    // The weight of 1 gives the text column all the width left after the two 32 dp skip icons and
    // the 52 dp play control. Long names then ellipsize instead of pushing those controls out.
    Column(
        modifier = Modifier.weight(1F),
        verticalArrangement = Arrangement.spacedBy(6.dp),
    ) {
        val track = state.track
        // A null track yields empty strings, so both text lines keep their layout with nothing
        // shown.
        TrackText(text = track?.name.orEmpty(), style = subtitle1.bold)
        TrackText(text = track?.artist.orEmpty(), style = subtitle2.bold)
    }

    Icon(
        imageVector = Icons.Filled.SkipPrevious,
        contentDescription = stringResource(R.string.previous_title),
        modifier = Modifier.controlIcon(
            enabled = state.canSkipPrev,
            onClick = state.onSkipPreviousClick,
        ),
    )

    PlayPauseControl(
        isPlaying = state.isPlaying,
        progress = state.track?.progress ?: 0F,
        onClick = if (state.isPlaying) state.onPauseClick else state.onPlayClick,
    )

    Icon(
        imageVector = Icons.Filled.SkipNext,
        contentDescription = stringResource(R.string.next_title),
        modifier = Modifier.controlIcon(
            enabled = state.canSkipNext,
            onClick = state.onSkipNextClick,
        ),
    )
}

@Composable
private fun TrackText(text: String, style: TextStyle) = Text(
    text = text,
    style = style,
    maxLines = 1,
    overflow = TextOverflow.Ellipsis,
)

/**
 * `internalVolume` is seeded from `volume` only when the state is first created. It survives
 * configuration changes through rememberSaveable, and later `volume` values passed in do not reset
 * it.
 */
@Composable
private fun TrainerVoiceRow(
    volume: Float,
    onVolumeChange: (Float) -> Unit,
    modifier: Modifier = Modifier,
) {
    var internalVolume by rememberSaveable { mutableStateOf(volume) }

    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            text = stringResource(R.string.trainer_voice),
            style = MaterialTheme.typography.body2,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
        )
        SeekBar(
            progress = internalVolume,
            // The seek bar reports relative changes, which are added to the current volume.
            onDrag = { delta ->
                internalVolume = (internalVolume + delta).coerceIn(0F, 1F)
                onVolumeChange(internalVolume)
            },
            modifier = Modifier.fillMaxWidth(),
        )
    }
}

/**
 * When `enabled` is false, clicks are ignored and the icon is drawn at DisabledAlpha, and the 32
 * dp size applies either way.
 */
private fun Modifier.controlIcon(enabled: Boolean, onClick: () -> Unit) = this
    .clickable(enabled = enabled, onClick = onClick)
    .alpha(if (enabled) EnabledAlpha else DisabledAlpha)
    .size(32.dp)
