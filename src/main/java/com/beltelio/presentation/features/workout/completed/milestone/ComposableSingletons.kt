/*
 * Holds shared composable row content that shows the localized cancel label in the theme's primary
 * color.
 */
package com.beltelio.presentation.features.workout.completed.milestone

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import de.beltelio.app.beltelio.R

/**
 * Takes RowScope as its receiver so it can fill a button's row content slot.
 */
@Suppress("unused")
internal val `lambda-1`: @Composable RowScope.() -> Unit = {
    Text(
        text = stringResource(id = R.string.cancel),
        color = MaterialTheme.colors.primary,
    )
}
