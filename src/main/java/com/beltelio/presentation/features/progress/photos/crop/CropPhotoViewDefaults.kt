/*
 * Supplies the default colors, crop ratio, guide visibility and starting frame scale for
 * CropPhotoView. The colors are taken from the current MaterialTheme.
 */
package com.beltelio.presentation.features.progress.photos.crop

import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Stable
import androidx.compose.ui.graphics.Color
import com.beltelio.compose.theme.alpha20
import com.isseiaoki.simplecropview.CropImageView

@Stable
internal object CropPhotoViewDefaults {
    /**
     * This must be called during composition because its defaults read MaterialTheme. The handle
     * color falls back to the frame color.
     */
    @Composable
    fun colors(
        background: Color = MaterialTheme.colors.background,
        overlay: Color = MaterialTheme.colors.onBackground.alpha20,
        frame: Color = MaterialTheme.colors.primary,
        handle: Color = frame,
    ): CropPhotoViewColors = CropPhotoViewColors(background, overlay, frame, handle)

    val cropMode = CropImageView.CropMode.RATIO_3_4
    val showMode = CropImageView.ShowMode.NOT_SHOW

    const val INITIAL_SCALE = 0.9F
}
