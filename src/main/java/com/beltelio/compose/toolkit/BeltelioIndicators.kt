/*
 * Wraps Material's CircularProgressIndicator without a progress value, so the spinner is always
 * indeterminate.
 */
package com.beltelio.compose.toolkit

import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.MaterialTheme
import androidx.compose.material.ProgressIndicatorDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.unit.Dp

/**
 * The defaults are a Butt stroke cap and Material's standard stroke width. The colour is the
 * theme's primary, read at composition.
 */
@Composable
fun LoadingIndicator(
    modifier: Modifier = Modifier,
    strokeCap: StrokeCap = StrokeCap.Butt,
    strokeWidth: Dp = ProgressIndicatorDefaults.StrokeWidth,
    color: Color = MaterialTheme.colors.primary,
) {
    CircularProgressIndicator(
        modifier = modifier,
        color = color,
        strokeWidth = strokeWidth,
        strokeCap = strokeCap,
    )
}
