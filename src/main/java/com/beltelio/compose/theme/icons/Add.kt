/*
 * Builds a 24 by 25 vector icon the first time InternalAdd is read, stores it in the file-private
 * cache, and returns that same ImageVector on every later read. The icon has two paths: a full
 * square with neither fill nor stroke, then a grey filled plus sign inside a ring.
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
 * Null until the getter's first call, after which it holds the built icon.
 */
private var cache: ImageVector? = null

public val InternalAdd: ImageVector
	get() {
		// The 24 by 25 viewport matches the 24 by 25 dp size, so one unit is one dp, and the
		// artwork is centred at y 12.5.
		return cache ?: ImageVector.Builder("Add", 24.dp, 25.dp, 24f, 25f).apply {
			path(
				stroke = null,
				strokeAlpha = 1f,
				strokeLineWidth = 1f,
				strokeLineCap = StrokeCap.Butt,
				strokeLineJoin = StrokeJoin.Bevel,
				strokeLineMiter = 1f,
				fill = null,
				fillAlpha = 1f,
				pathFillType = PathFillType.EvenOdd
			) {
				// This square has no fill and no stroke, so it paints nothing.
				moveTo(0f, 0f)
				horizontalLineTo(24f)
				verticalLineTo(24f)
				horizontalLineTo(0f)
				verticalLineTo(0f)
				close()
			}
			path(
				fill = SolidColor(Color(0xFF888888)),
				stroke = null,
				strokeAlpha = 1f,
				strokeLineWidth = 1f,
				fillAlpha = 1f,
				strokeLineCap = StrokeCap.Butt,
				strokeLineJoin = StrokeJoin.Bevel,
				pathFillType = PathFillType.NonZero,
				strokeLineMiter = 1f
			) {
				// The plus is one closed outline with arms 2 units thick, x 11 to 13 and y 11.5 to
				// 13.5, spanning x 7 to 17 and y 7.5 to 17.5.
				moveTo(13f, 7.5f)
				horizontalLineTo(11f)
				verticalLineTo(11.5f)
				horizontalLineTo(7f)
				verticalLineTo(13.5f)
				horizontalLineTo(11f)
				verticalLineTo(17.5f)
				horizontalLineTo(13f)
				verticalLineTo(13.5f)
				horizontalLineTo(17f)
				verticalLineTo(11.5f)
				horizontalLineTo(13f)
				verticalLineTo(7.5f)
				close()
				// The outer circle (radius 10 about (12, 12.5)) runs top, left, bottom, right, and
				// the inner one (radius 8) runs bottom, left, top, right, so their NonZero
				// windings cancel inside radius 8, leaving a 2-unit ring with the plus still
				// filled.
				moveTo(12f, 2.5f)
				curveTo(6.48f, 2.5f, 2f, 6.98f, 2f, 12.5f)
				curveTo(2f, 18.02f, 6.48f, 22.5f, 12f, 22.5f)
				curveTo(17.52f, 22.5f, 22f, 18.02f, 22f, 12.5f)
				curveTo(22f, 6.98f, 17.52f, 2.5f, 12f, 2.5f)
				close()
				moveTo(12f, 20.5f)
				curveTo(7.59f, 20.5f, 4f, 16.91f, 4f, 12.5f)
				curveTo(4f, 8.09f, 7.59f, 4.5f, 12f, 4.5f)
				curveTo(16.41f, 4.5f, 20f, 8.09f, 20f, 12.5f)
				curveTo(20f, 16.91f, 16.41f, 20.5f, 12f, 20.5f)
				close()
			}
		}.build().also { cache = it }
	}
