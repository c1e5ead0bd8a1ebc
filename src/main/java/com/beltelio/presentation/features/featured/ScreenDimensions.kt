package com.beltelio.presentation.features.featured

import androidx.compose.ui.unit.Dp

import com.beltelio.compose.numbers.AspectRatio

/**
 * Holds screen dimensions used for laying out cards.
 *
 * @param playButtonSize The size of the play button.
 * @param cardAspectRatio The aspect ratio of the card.
 */
internal data class ScreenDimensions(
    val playButtonSize: Dp,
    val cardAspectRatio: AspectRatio
)
