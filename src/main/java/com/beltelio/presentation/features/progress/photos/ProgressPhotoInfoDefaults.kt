/*
 * Holds the shared 16 dp content padding for the progress photo info.
 */
package com.beltelio.presentation.features.progress.photos

import androidx.compose.ui.unit.dp

object ProgressPhotoInfoDefaults {
    val contentPadding = 16.dp
}
