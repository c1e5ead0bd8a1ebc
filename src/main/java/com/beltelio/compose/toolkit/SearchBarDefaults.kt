/*
 * Supplies the default shape, padding, colours and text style for a search bar. colors() and style
 * read the current MaterialTheme, so they can only be used during composition.
 */
package com.beltelio.compose.toolkit

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import com.beltelio.compose.theme.GreyDark
import com.beltelio.compose.theme.GreyMedium

object SearchBarDefaults {
    val shape: Shape = RoundedCornerShape(8.dp)

    val padding = 12.dp

    @Composable
    fun colors(
        tint: Color = Color.GreyDark,
        hint: Color = Color.GreyMedium,
        background: Color = MaterialTheme.colors.surface
    ) = SearchBarColors(
        tint = tint,
        hint = hint,
        background = background
    )

    /**
     * This is a getter rather than a stored value, so each read returns the body1 style of the
     * theme in effect at that point.
     */
    val style: TextStyle
        @Composable
        get() = MaterialTheme.typography.body1
}
