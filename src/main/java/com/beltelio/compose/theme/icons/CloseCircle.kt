/*
 * Builds a 24 by 24 grey filled disc with an X cut through it the first time InternalCloseCircle
 * is read, and caches it. One path holds both shapes, inside two nested named groups that have
 * empty clip lists.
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
 * Null until the first read, then holds the built icon.
 */
private var cache: ImageVector? = null

internal val InternalCloseCircle: ImageVector
	get() {
		// The viewport and the dp size match, so one unit is one dp.
		return cache ?: ImageVector.Builder("CloseCircle", 24.dp, 24.dp, 24f, 24f).apply {
			group(
				name = "CloseCircle",
				clipPathData = emptyList()
			) {

				group(
					name = "5_close_circle",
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
						// The disc is close to a circle of radius about 10.4 around (12, 12), for
						// example (11.42, 1.63) and (22.37, 11.39) both lie about 10.39 away. It
						// is traced top, right, bottom, left, and includes a 0.02-unit horizontal
						// step near the bottom.
						moveTo(11.424f, 1.62719f)
						curveTo(17.1264f, 1.31519f, 22.032f, 5.69759f, 22.368f, 11.3904f)
						curveTo(22.6848f, 16.752f, 18.8592f, 21.4128f, 13.6704f, 22.2576f)
						curveTo(13.3248f, 22.3152f, 12.9696f, 22.3536f, 12.6144f, 22.3728f)
						horizontalLineTo(12.5952f)
						curveTo(9.816f, 22.5312f, 7.1472f, 21.5952f, 5.0736f, 19.7472f)
						curveTo(3.0048f, 17.8992f, 1.7808f, 15.36f, 1.6272f, 12.5856f)
						curveTo(1.3056f, 6.88319f, 5.6832f, 1.96799f, 11.376f, 1.63199f)
						lineTo(11.424f, 1.62719f)
						close()

						// The X is a twelve-point outline with arm ends about 2.9 units across; it
						// runs bottom-right, right, top-right, top, the opposite way to the disc,
						// so under NonZero its winding cancels the disc's and the X is cut out.
						moveTo(16.5792f, 18.6768f)
						lineTo(18.6144f, 16.6416f)
						lineTo(14.0544f, 12.048f)
						lineTo(18.6144f, 7.45439f)
						lineTo(16.5792f, 5.41919f)
						lineTo(12f, 9.99839f)
						lineTo(7.4208f, 5.41919f)
						lineTo(5.3856f, 7.45439f)
						lineTo(9.9456f, 12.048f)
						lineTo(5.3856f, 16.6416f)
						lineTo(7.4208f, 18.6768f)
						lineTo(12f, 14.0976f)
						lineTo(16.5792f, 18.6768f)
						close()
					}

				}
			}
		}.build().also { cache = it }
	}
