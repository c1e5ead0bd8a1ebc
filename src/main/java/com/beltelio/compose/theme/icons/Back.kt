/*
 * Builds a 24 by 24 grey left-pointing arrow the first time InternalBack is read and caches it
 * file-privately. One filled path sits inside two nested named groups that set no transform and
 * have empty clip lists, so the path draws in plain viewport coordinates.
 */
package com.beltelio.compose.theme.icons

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.group
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin

/**
 * Null until the first read, then holds the built arrow.
 */
private var cache: ImageVector? = null

internal val InternalBack: ImageVector
	get() {
		// "back.svg" is only the vector's name; the viewport and the dp size match, so one unit is
		// one dp.
		return cache ?: ImageVector.Builder("back.svg", 24.dp, 24.dp, 24f, 24f).apply {
			group(
				name = "Navigation (Only Apps) / Android / baseline-arrow_back-24px",
				clipPathData = emptyList()
			) {

				group(
					name = "arrow_back-24px (1)",
					clipPathData = emptyList()
				) {
					path(
						fill = SolidColor(Color(0xFF555555)),
						stroke = null,
						strokeAlpha = 1f,
						strokeLineWidth = 1f,
						fillAlpha = 1f,
						strokeLineCap = StrokeCap.Butt,
						strokeLineJoin = StrokeJoin.Miter,
						pathFillType = PathFillType.NonZero,
						strokeLineMiter = 1f
					) {
						// The shaft runs from x 19 to 7.83 between y 11 and 13, and its right end
						// is rounded with radius 1 about (19, 12); the head's arms run diagonally
						// from the tip near (4.71, 12) out to about (12.71, 4.7) and (12.71,
						// 19.29), and a pair of curves rounds off each arm's outer end.
						moveTo(19f, 11f)
						horizontalLineTo(7.83001f)
						lineTo(12.71f, 6.11997f)
						curveTo(13.1f, 5.72997f, 13.1f, 5.08997f, 12.71f, 4.69997f)
						curveTo(12.32f, 4.30997f, 11.69f, 4.30997f, 11.3f, 4.69997f)
						lineTo(4.71001f, 11.29f)
						curveTo(4.32001f, 11.68f, 4.32001f, 12.31f, 4.71001f, 12.7f)
						lineTo(11.3f, 19.29f)
						curveTo(11.69f, 19.68f, 12.32f, 19.68f, 12.71f, 19.29f)
						curveTo(13.1f, 18.9f, 13.1f, 18.27f, 12.71f, 17.88f)
						lineTo(7.83001f, 13f)
						horizontalLineTo(19f)
						curveTo(19.55f, 13f, 20f, 12.55f, 20f, 12f)
						curveTo(20f, 11.45f, 19.55f, 11f, 19f, 11f)
						close()
					}
				}
			}
		}.build().also { cache = it }
	}
