/*
 * Shows the Spotify pop-up inside the shared dialog scaffold, so the back press, a backdrop tap
 * and the pop-up's close action all lead to the same onDismiss.
 */
package com.beltelio.player.ui.dialogs

import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.beltelio.compose.theme.Secondary03
import com.beltelio.player.R
import com.beltelio.player.musicservice.MusicServicePopUp

@Composable
fun SpotifyDialog(
    painter: Painter,
    onDismiss: () -> Unit,
    modifier: Modifier = Modifier
) {
    DialogScaffold(onDismiss = onDismiss) {
        // The fixed 300 by 466 dp size comes first and the caller's modifier is chained after it
        // with then, so caller modifiers work under that size rather than replacing it.
        MusicServicePopUp(
            title = stringResource(R.string.spotify_pop_up_title),
            body = stringResource(R.string.spotify_pop_up_body),
            logoPainter = painter,
            onCloseClick = onDismiss,
            modifier = Modifier
                .size(300.dp, 466.dp)
                .then(modifier),
            backgroundColor = Color.Secondary03,
            contentColor = Color.Black
        )
    }
}
