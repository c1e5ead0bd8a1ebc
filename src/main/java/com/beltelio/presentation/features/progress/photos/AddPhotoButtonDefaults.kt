package com.beltelio.presentation.features.progress.photos

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp

import com.beltelio.compose.theme.Grey03
import com.beltelio.compose.theme.GreyMedium

/**
 * Defaults for [AddPhotoButton].
 */
internal object AddPhotoButtonDefaults {
    /** Default border shape. */
    val borderShape: Shape = RoundedCornerShape(8.dp)

    /**
     * Default colors.
     */
    @Composable
    fun colors(
        content: Color = Color.GreyMedium,
        border: Color = Color.Grey03,
        error: Color = MaterialTheme.colors.error,
    ): AddPhotoButtonColors = AddPhotoButtonColors(
        content = content,
        border = border,
        error = error
    )
}
