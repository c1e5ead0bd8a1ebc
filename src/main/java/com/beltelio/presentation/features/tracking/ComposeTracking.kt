/*
 * Gives composables the injected tracking object for a lifecycle owner. It is kept across
 * recompositions and rebuilt only when the owner changes.
 */
package com.beltelio.presentation.features.tracking

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.lifecycle.LifecycleOwner

import com.beltelio.presentation.app.App

@Composable
fun rememberTracking(owner: LifecycleOwner = LocalLifecycleOwner.current) = remember(owner) {
    App.instance.injection.tracking(owner)
}
