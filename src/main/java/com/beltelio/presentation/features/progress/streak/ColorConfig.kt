/*
 * Holds the background, title and body colors that one streak card uses.
 */
package com.beltelio.presentation.features.progress.streak

import androidx.compose.ui.graphics.Color

internal class ColorConfig(
    val backgroundColor: Color,
    val titleColor: Color,
    val bodyColor: Color
)
