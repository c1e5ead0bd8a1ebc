/*
 * Builds a 24 by 24 black right-pointing chevron the first time InternalChevronRight is read and
 * caches it; with no visibility modifier the property is public.
 */
package com.beltelio.compose.theme.icons

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin

/**
 * Null until the first read, then holds the built chevron.
 */
private var cache: ImageVector? = null

val InternalChevronRight: ImageVector
	get() {
		return cache ?: ImageVector.Builder("ChevronRight", 24.dp, 24.dp, 24f, 24f).apply {
			path(
				fill = SolidColor(Color(0xFF000000)),
				stroke = null, strokeAlpha = 1f,
				strokeLineWidth = 1f, fillAlpha = 1f,
				strokeLineCap = StrokeCap.Butt,
				strokeLineJoin = StrokeJoin.Bevel,
				pathFillType = PathFillType.EvenOdd,
				strokeLineMiter = 1f
			) {
				// The relative steps go from (13.17, 12) by (-4.58, 4.59) to (8.59, 16.59), then
				// from (10, 18) by (6, -6) to the tip at (16, 12).
				moveTo(10f, 6f)
				lineTo(8.59f, 7.41f)
				lineTo(13.17f, 12f)
				lineToRelative(-4.58f, 4.59f)
				lineTo(10f, 18f)
				lineToRelative(6f, -6f)
				close()
			}
		}.build().also { cache = it }
	}
