/*
 * Describes one dropdown entry: its label's string resource, its click action and its icon.
 */
package com.beltelio.presentation.features.progress.photos.detail

import androidx.annotation.StringRes
import androidx.compose.ui.graphics.vector.ImageVector

internal data class DropdownText(
    @StringRes val text: Int,
    val onClick: () -> Unit,
    val icon: ImageVector
)
