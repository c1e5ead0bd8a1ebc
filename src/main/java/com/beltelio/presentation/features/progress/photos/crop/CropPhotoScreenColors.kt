/*
 * Groups the content, background and overlay colors that the crop photo screen uses.
 */
package com.beltelio.presentation.features.progress.photos.crop

import androidx.compose.ui.graphics.Color

data class CropPhotoScreenColors internal constructor(
    val content: Color,
    val background: Color,
    val overlay: Color,
)
