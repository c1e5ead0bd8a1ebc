/*
 * Stores a fixed composable lambda that draws the close icon for the progress photo info sheet,
 * with no accessibility label.
 */
package com.beltelio.presentation.features.progress.photos

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import com.beltelio.compose.theme.icons.BeltelioIcons

internal val progressPhotoInfoCloseIconContent: @Composable() () -> Unit = {
        Icon(imageVector = BeltelioIcons.Close, contentDescription = null)
}
