/*
 * Builds a 16 by 16 white check mark the first time InternalCheck is read and caches it; the mark
 * is one filled polygon with six corners.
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
 * Null until the first read, then holds the built check.
 */
private var cache: ImageVector? = null

internal val InternalCheck: ImageVector
	get() {
		// "check.svg" is only the vector's name; one unit equals one dp.
		return cache ?: ImageVector.Builder("check.svg", 16.dp, 16.dp, 16f, 16f).apply {
			path(
				fill = SolidColor(Color(0xFFFFFFFF)),
				stroke = null,
				strokeAlpha = 1f,
				strokeLineWidth = 1f,
				fillAlpha = 1f,
				strokeLineCap = StrokeCap.Butt,
				strokeLineJoin = StrokeJoin.Miter,
				pathFillType = PathFillType.NonZero,
				strokeLineMiter = 1f
			) {
				// The outline's inner edge runs from (14.73, 2.02) down to the inner vertex (5.09,
				// 11.85) and up to (1.27, 7.95); the outer edge returns via (0, 9.25), the bottom
				// vertex (5.09, 14.45) and (16, 3.31). This makes the long arm about 1.8 units
				// thick.
				moveTo(14.7284f, 2.01709f)
				lineTo(5.09053f, 11.8487f)
				lineTo(1.27158f, 7.95393f)
				lineTo(0f, 9.25077f)
				lineTo(5.09053f, 14.4466f)
				lineTo(16f, 3.31393f)
				lineTo(14.7284f, 2.01709f)
				close()
			}
		}.build().also { cache = it }
	}
