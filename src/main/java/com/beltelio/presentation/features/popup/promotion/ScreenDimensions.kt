/*
 * Groups Dp sizes for text, column padding and button width with two composable lambdas that
 * produce modifiers for a Box.
 */
package com.beltelio.presentation.features.popup.promotion

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp

/**
 * The modifier fields are lambdas, so each is built in the caller's BoxScope during composition
 * rather than stored as a finished Modifier.
 */
internal data class ScreenDimensions(
    val textWidth: Dp,
    val columnTopPadding: Dp,
    val columnBottomPadding: Dp,
    val buttonWidth: Dp,
    val imageModifier: @Composable BoxScope.() -> Modifier,
    val wavesModifier: @Composable BoxScope.() -> Modifier,
)
