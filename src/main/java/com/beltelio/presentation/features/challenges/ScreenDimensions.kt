/*
 * Holds the title and subtitle top margins as Dp values.
 */
package com.beltelio.presentation.features.challenges

import androidx.compose.ui.unit.Dp

data class ScreenDimensions(
    val titleTopMargin: Dp,
    val subtitleTopMargin: Dp,
)
