/*
 * Decides once, at ProvideDevice, whether the screen counts as a tablet or a mobile, and passes
 * that choice and the current orientation to composables.
 */
package com.beltelio.compose.theme

import android.content.res.Configuration
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.platform.LocalConfiguration

/**
 * Content with no ProvideDevice above it sees Mobile.
 */
val LocalDevice = staticCompositionLocalOf { Device.Mobile }

@Composable
fun ProvideDevice(content: @Composable () -> Unit) {
    // The cut is 600dp on the smallest side: 600 gives Tablet and 599 gives Mobile, whatever the
    // orientation.
    val device = if (LocalConfiguration.current.smallestScreenWidthDp >= 600) Device.Tablet else Device.Mobile
    CompositionLocalProvider(LocalDevice provides device, content = content)
}

@Composable
fun isTablet(): Boolean = LocalDevice.current == Device.Tablet

@Composable
fun orientation(): Orientation =
    if (LocalConfiguration.current.orientation == Configuration.ORIENTATION_LANDSCAPE) Orientation.Landscape
    else Orientation.Portrait

@Composable
fun isLandscape(): Boolean = orientation() == Orientation.Landscape
