/*
 * Draws a painter as a 40 dp rounded tile, tinted with one color over a 15%-alpha wash of that
 * same color, with 8 dp inner padding.
 */
package com.beltelio.compose.toolkit

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.unit.dp

private const val BackgroundAlpha = 0.15f
private val IconSize = 40.dp

@Composable
fun ProgressIcon(
	painter: Painter,
	tint: Color,
	modifier: Modifier = Modifier,
	contentDescription: String? = null,
) {
	Icon(
		painter = painter,
		contentDescription = contentDescription,
		modifier = Modifier
			.size(IconSize)
			.clip(MaterialTheme.shapes.small.copy(CornerSize(10.dp)))
			.background(color = tint.copy(alpha = BackgroundAlpha))
			.padding(8.dp)
			.then(modifier),
		tint = tint,
	)
}
