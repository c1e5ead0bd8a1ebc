package com.beltelio.presentation.features.progress.photos

import androidx.compose.ui.graphics.Color

/**
 * Colors for [AddPhotoButton].
 */
data class AddPhotoButtonColors(
    /** Content color. */
    val content: Color,
    /** Shape border color. */
    val border: Color,
    /** Color used when there is an error. */
    val error: Color,
)
