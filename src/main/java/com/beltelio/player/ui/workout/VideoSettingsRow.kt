/*
 * Turns three flags into up to three icon buttons in one row and maps each tap to a PlaybackEvent,
 * sent through the single callback, so the caller decides which dialog opens.
 */
package com.beltelio.player.ui.workout

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.HighQuality
import androidx.compose.material.icons.filled.Language
import androidx.compose.material.icons.filled.MusicNote
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp

/**
 * The player's settings buttons: music, language and quality, each shown only when there is more
 * than one option to choose from. A tap sends the event that opens the matching dialog.
 */
@Composable
fun VideoSettingsRow(
    hasMultipleAudio: Boolean,
    hasMultipleQuality: Boolean,
    hasMultipleStreams: Boolean,
    onFullScreenToggle: (PlaybackEvent) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Buttons are 8 dp apart; with all three flags false the row is empty.
    Row(modifier = modifier, horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        // The music button depends on hasMultipleStreams, not hasMultipleAudio; the order music,
        // language, quality is the order on screen.
        if (hasMultipleStreams) SettingsButton(Icons.Filled.MusicNote) { onFullScreenToggle(PlaybackEvent.MusicControl) }
        if (hasMultipleAudio) SettingsButton(Icons.Filled.Language) { onFullScreenToggle(PlaybackEvent.LanguageControl) }
        if (hasMultipleQuality) SettingsButton(Icons.Filled.HighQuality) { onFullScreenToggle(PlaybackEvent.QualityControl) }
    }
}

/**
 * Shared look of every settings button: a white icon with no content description, inside an
 * IconButton that gives it its touch target.
 */
@Composable
private fun SettingsButton(icon: ImageVector, onClick: () -> Unit) {
    IconButton(onClick = onClick) {
        Icon(imageVector = icon, contentDescription = null, tint = Color.White)
    }
}
