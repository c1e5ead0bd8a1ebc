/*
 * Builds the default crop screen colors: white content on a black background, with the overlay
 * defaulting to the given background at 20% alpha, for example black at 0.2.
 */
package com.beltelio.presentation.features.progress.photos.crop

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

object CropPhotoScreenDefaults {

    @Composable
    fun colors(
        content: Color = Color.White,
        background: Color = Color.Black,
        overlay: Color = background.copy(alpha = 0.2f),
    ): CropPhotoScreenColors = CropPhotoScreenColors(
        content = content,
        background = background,
        overlay = overlay,
    )
}
