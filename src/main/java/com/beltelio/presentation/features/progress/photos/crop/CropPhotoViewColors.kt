/*
 * Groups the four colors applied to the crop view's background, overlay, frame and handles.
 */
package com.beltelio.presentation.features.progress.photos.crop

import androidx.compose.ui.graphics.Color

data class CropPhotoViewColors(
    val background: Color,
    val overlay: Color,
    val frame: Color,
    val handle: Color,
)
