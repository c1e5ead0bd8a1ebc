/*
 * Stores a fixed RowScope composable lambda that draws the information icon inside the progress
 * photo section's row content.
 */
package com.beltelio.presentation.features.progress.photos

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import com.beltelio.compose.theme.icons.BeltelioIcons

internal val progressPhotoSectionInfoIconContent: @Composable() RowScope.() -> Unit = {
        Icon(imageVector = BeltelioIcons.Information, contentDescription = null)
}
