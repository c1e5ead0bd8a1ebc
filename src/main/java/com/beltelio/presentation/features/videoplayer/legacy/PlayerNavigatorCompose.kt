/*
 * Gives a composable a PlayerNavigator that survives recomposition. It is built from the current
 * Context and a cast session manager tied to the current lifecycle.
 */
package com.beltelio.presentation.features.videoplayer.legacy

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.lifecycle.Lifecycle
import com.beltelio.player.cast.CastSessionManager
import com.beltelio.presentation.features.cast.CastSessionManagerImpl

/**
 * remember has no keys here, so the first context and manager are kept. Later changes to those
 * arguments do not produce a new navigator.
 */
@Composable
fun rememberPlayerNavigator(
    context: Context = LocalContext.current,
    lifecycle: Lifecycle = LocalLifecycleOwner.current.lifecycle,
    manager: CastSessionManager<*> = remember { CastSessionManagerImpl(context, lifecycle) },
): PlayerNavigator = remember { PlayerNavigator(context, manager) }
