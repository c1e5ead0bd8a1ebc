/*
 * Draws a solid line of the given colour that fills the parent's width or height. Its thickness
 * comes from the DividerStyle.
 */
package com.beltelio.compose.toolkit

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

@Composable
fun Divider(
    color: Color,
    style: DividerStyle,
    modifier: Modifier = Modifier,
) {
    // The caller's modifier is applied first, so its padding shrinks the space the fill takes. For
    // example, a Horizontal style with 1dp thickness in a 300dp-wide parent becomes a 300x1dp box.
    val dividerModifier = when (style) {
        is DividerStyle.Horizontal -> Modifier
            .fillMaxWidth()
            .height(style.thickness)
        is DividerStyle.Vertical -> Modifier
            .fillMaxHeight()
            .width(style.thickness)
    }
    Box(
        modifier = modifier
            .then(dividerModifier)
            .background(color = color)
    )
}
