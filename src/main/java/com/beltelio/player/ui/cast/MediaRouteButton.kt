/*
 * Hosts the view-based cast route button inside Compose through AndroidView; the factory creates
 * the view once and registers it with CastButtonFactory.
 */
package com.beltelio.player.ui.cast

import android.content.Context
import android.view.ContextThemeWrapper
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.viewinterop.AndroidView
import androidx.mediarouter.app.MediaRouteButton
import com.beltelio.cast.CastButtonFactory
import com.beltelio.player.R

@Composable
fun MediaRouteButton(
    modifier: Modifier = Modifier,
    color: Color = Color.Unspecified
) {
    AndroidView(
        modifier = modifier,
        factory = { context ->
            with(MediaRouteButton(ContextThemeWrapper(context, R.style.MediaRouteButtonStyle))) {
                val appContext = context.applicationContext
                // Setup receives the application context rather than the composition's context.
                CastButtonFactory.setUpMediaRouteButton(appContext, this)
                this
            }
        }
    )
}
