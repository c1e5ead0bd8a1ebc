/*
 * Wraps Material's Snackbar in a function with the same parameters and theme-based defaults, such
 * as onSurface background, surface text and action colors, and a 6 dp elevation, and passes every
 * argument through unchanged.
 */
package com.beltelio.compose.toolkit

import androidx.compose.material.MaterialTheme
import androidx.compose.material.SnackbarData
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Defines a slightly customized version of Material's [androidx.compose.material.Snackbar].
 */
@Composable
fun Snackbar(
  snackbarData: SnackbarData,
  modifier: Modifier = Modifier,
  actionOnNewLine: Boolean = false,
  shape: Shape = MaterialTheme.shapes.small,
  backgroundColor: Color = MaterialTheme.colors.onSurface,
  contentColor: Color = MaterialTheme.colors.surface,
  actionColor: Color = MaterialTheme.colors.surface,
  elevation: Dp = 6.dp,
) {
  // The full package name is needed because this function is also named Snackbar, so an
  // unqualified call would resolve to itself and recurse forever.
  androidx.compose.material.Snackbar(
    snackbarData = snackbarData,
    modifier = modifier,
    actionOnNewLine = actionOnNewLine,
    shape = shape,
    backgroundColor = backgroundColor,
    contentColor = contentColor,
    actionColor = actionColor,
    elevation = elevation,
  )
}
