/*
 * Supplies one of two fixed sets of eight sizes to composables, chosen by a tablet flag passed in
 * by the caller.
 */
package com.beltelio.compose.theme

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.unit.dp

val mobileDimensions = Dimensions(4.dp, 8.dp, 12.dp, 16.dp, 24.dp, 32.dp, 48.dp, 64.dp)
/**
 * Each tablet size is the next mobile size up, for example 8dp against 4dp first, with 96dp added
 * as the new top size.
 */
val tabletDimensions = Dimensions(8.dp, 12.dp, 16.dp, 24.dp, 32.dp, 48.dp, 64.dp, 96.dp)

/**
 * Content with no ProvideDimensions above it gets the mobile sizes.
 */
val LocalDimensions = staticCompositionLocalOf { mobileDimensions }

@Composable
fun ProvideDimensions(isTablet: Boolean, content: @Composable () -> Unit) {
    CompositionLocalProvider(
        LocalDimensions provides if (isTablet) tabletDimensions else mobileDimensions,
        content = content
    )
}
