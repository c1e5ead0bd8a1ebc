/*
 * Holds reusable composable lambdas for the crop photo screen: button labels, the error dialog
 * title, and the close and check icons. Button labels are read from string resources and
 * uppercased when composed.
 */
package com.beltelio.presentation.features.progress.photos.crop

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource

import com.beltelio.compose.theme.icons.BeltelioIcons

import de.beltelio.app.beltelio.R

internal val tryAgainButtonContent: @Composable RowScope.() -> Unit = {
    Text(stringResource(R.string.try_again).uppercase())
}

internal val cropErrorTitle: @Composable () -> Unit = {
    Text(stringResource(R.string.crop_photo_error_title))
}

internal val cancelButtonContent: @Composable RowScope.() -> Unit = {
    Text(stringResource(R.string.cancel).uppercase())
}

/**
 * The close icon is tinted white, while the check icon keeps the default tint.
 */
internal val closeIcon: @Composable () -> Unit = {
    Icon(BeltelioIcons.Close, contentDescription = null, tint = Color.White)
}

internal val checkIcon: @Composable () -> Unit = {
    Icon(BeltelioIcons.Check, contentDescription = null)
}
