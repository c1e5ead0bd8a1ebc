/*
 * Holds one reusable composable lambda that draws the localized network-retry label in the theme's
 * secondary on-background color, as RowScope content.
 */
package com.beltelio.presentation.features.lists.program

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import com.beltelio.compose.theme.onBackgroundSecondary
import com.beltelio.shared.R

/**
 * Silences naming warnings for the backtick-quoted lambda property, whose name breaks property
 * naming conventions.
 */
@Suppress(
    "PropertyName",
    "ObjectPropertyName",
    "unused"
)
object ComposableSingletonsProgramListScreenKt {
    // Content of the retry text button on the program list screen
    internal val `lambda-1`: @Composable RowScope.() -> Unit = {
        Text(
            stringResource(R.string.network_retry),
            color = MaterialTheme.colors.onBackgroundSecondary
        )
    }
}
