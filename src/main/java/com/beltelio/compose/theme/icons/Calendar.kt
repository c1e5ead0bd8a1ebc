/*
 * Builds a 24 by 24 outlined calendar the first time InternalCalendar is read and caches it. The
 * icon is nine grey paths, all stroke-only at width 1.5 with round caps and joins. In order, they
 * draw two short vertical ticks, a horizontal divider, the rounded frame, and then five tiny loops
 * that stroke into dots in two rows. Every path has fill = null, so the EvenOdd or NonZero choice
 * changes nothing on screen.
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
 * Null until the first read, then holds the built calendar.
 */
private var cache: ImageVector? = null

internal val InternalCalendar: ImageVector
	get() {
		// The viewport and the dp size match, so one unit is one dp.
		return cache ?: ImageVector.Builder("Calendar", 24.dp, 24.dp, 24f, 24f).apply {
			// A 4-unit vertical line at x 16; round caps add half the 1.5 width at each end, so it
			// shows from y 1.25 to 6.75 and pokes above the frame's top edge at y 4.
			path(
				fill = null,
				stroke = SolidColor(Color(0xFF555555)),
				strokeAlpha = 1f,
				strokeLineWidth = 1.5f,
				fillAlpha = 1f,
				strokeLineCap = StrokeCap.Round,
				strokeLineJoin = StrokeJoin.Round,
				pathFillType = PathFillType.EvenOdd,
				strokeLineMiter = 1f
			) {
				moveTo(16f, 2f)
				verticalLineTo(6f)
			}
			// The same tick at x 8, mirrored about the centre line x 12.
			path(
				fill = null,
				stroke = SolidColor(Color(0xFF555555)),
				strokeAlpha = 1f,
				strokeLineWidth = 1.5f,
				fillAlpha = 1f,
				strokeLineCap = StrokeCap.Round,
				strokeLineJoin = StrokeJoin.Round,
				pathFillType = PathFillType.EvenOdd,
				strokeLineMiter = 1f
			) {
				moveTo(8f, 2f)
				verticalLineTo(6f)
			}
			// The divider at y 9 spans x 3 to 21, so its ends meet the frame's side edges.
			path(
				fill = null,
				stroke = SolidColor(Color(0xFF555555)),
				strokeAlpha = 1f,
				strokeLineWidth = 1.5f,
				fillAlpha = 1f,
				strokeLineCap = StrokeCap.Round,
				strokeLineJoin = StrokeJoin.Round,
				pathFillType = PathFillType.EvenOdd,
				strokeLineMiter = 1f
			) {
				moveTo(3f, 9f)
				horizontalLineTo(21f)
			}
			path(
				fill = null,
				stroke = SolidColor(Color(0xFF555555)),
				strokeAlpha = 1f,
				strokeLineWidth = 1.5f,
				fillAlpha = 1f,
				strokeLineCap = StrokeCap.Round,
				strokeLineJoin = StrokeJoin.Round,
				pathFillType = PathFillType.NonZero,
				strokeLineMiter = 1f
			) {
				// The frame is a rectangle from x 3 to 21 and y 4 to 21 with corners rounded by
				// radius 2; control points 1.105 from each corner give a near-circular quarter
				// arc.
				moveTo(19f, 4f)
				horizontalLineTo(5f)
				curveTo(3.895f, 4f, 3f, 4.895f, 3f, 6f)
				verticalLineTo(19f)
				curveTo(3f, 20.105f, 3.895f, 21f, 5f, 21f)
				horizontalLineTo(19f)
				curveTo(20.105f, 21f, 21f, 20.105f, 21f, 19f)
				verticalLineTo(6f)
				curveTo(21f, 4.895f, 20.105f, 4f, 19f, 4f)
				close()
			}
			path(
				fill = null,
				stroke = SolidColor(Color(0xFF555555)),
				strokeAlpha = 1f,
				strokeLineWidth = 1.5f,
				fillAlpha = 1f,
				strokeLineCap = StrokeCap.Round,
				strokeLineJoin = StrokeJoin.Round,
				pathFillType = PathFillType.EvenOdd,
				strokeLineMiter = 1f
			) {
				// Each dot is a tiny loop of radius about 0.25, here centred near (7.01, 12.98);
				// with the 1.5 stroke it renders as a solid dot about 2 units across (0.5 plus
				// 0.75 on each side).
				moveTo(7.01316f, 12.729f)
				curveTo(6.87516f, 12.729f, 6.76316f, 12.841f, 6.76416f, 12.979f)
				curveTo(6.76416f, 13.117f, 6.87616f, 13.229f, 7.01416f, 13.229f)
				curveTo(7.15216f, 13.229f, 7.26416f, 13.117f, 7.26416f, 12.979f)
				curveTo(7.26416f, 12.841f, 7.15216f, 12.729f, 7.01316f, 12.729f)
			}
			path(
				fill = null,
				stroke = SolidColor(Color(0xFF555555)),
				strokeAlpha = 1f,
				strokeLineWidth = 1.5f,
				fillAlpha = 1f,
				strokeLineCap = StrokeCap.Round,
				strokeLineJoin = StrokeJoin.Round,
				pathFillType = PathFillType.EvenOdd,
				strokeLineMiter = 1f
			) {
				// The second dot in the upper row, 5 units to the right at x about 12.01.
				moveTo(12.0132f, 12.729f)
				curveTo(11.8752f, 12.729f, 11.7632f, 12.841f, 11.7642f, 12.979f)
				curveTo(11.7642f, 13.117f, 11.8762f, 13.229f, 12.0142f, 13.229f)
				curveTo(12.1522f, 13.229f, 12.2642f, 13.117f, 12.2642f, 12.979f)
				curveTo(12.2642f, 12.841f, 12.1522f, 12.729f, 12.0132f, 12.729f)
			}
			path(
				fill = null,
				stroke = SolidColor(Color(0xFF555555)),
				strokeAlpha = 1f,
				strokeLineWidth = 1.5f,
				fillAlpha = 1f,
				strokeLineCap = StrokeCap.Round,
				strokeLineJoin = StrokeJoin.Round,
				pathFillType = PathFillType.EvenOdd,
				strokeLineMiter = 1f
			) {
				// The third upper dot at x about 17.01, which completes a row of three at y about
				// 12.98.
				moveTo(17.0132f, 12.729f)
				curveTo(16.8752f, 12.729f, 16.7632f, 12.841f, 16.7642f, 12.979f)
				curveTo(16.7642f, 13.117f, 16.8762f, 13.229f, 17.0142f, 13.229f)
				curveTo(17.1522f, 13.229f, 17.2642f, 13.117f, 17.2642f, 12.979f)
				curveTo(17.2642f, 12.841f, 17.1522f, 12.729f, 17.0132f, 12.729f)
			}
			path(
				fill = null,
				stroke = SolidColor(Color(0xFF555555)),
				strokeAlpha = 1f,
				strokeLineWidth = 1.5f,
				fillAlpha = 1f,
				strokeLineCap = StrokeCap.Round,
				strokeLineJoin = StrokeJoin.Round,
				pathFillType = PathFillType.EvenOdd,
				strokeLineMiter = 1f
			) {
				// The lower row sits 4 units down at y about 16.98 and starts again at x about
				// 7.01.
				moveTo(7.01316f, 16.729f)
				curveTo(6.87516f, 16.729f, 6.76316f, 16.841f, 6.76416f, 16.979f)
				curveTo(6.76416f, 17.117f, 6.87616f, 17.229f, 7.01416f, 17.229f)
				curveTo(7.15216f, 17.229f, 7.26416f, 17.117f, 7.26416f, 16.979f)
				curveTo(7.26416f, 16.841f, 7.15216f, 16.729f, 7.01316f, 16.729f)
			}
			path(
				fill = null,
				stroke = SolidColor(Color(0xFF555555)),
				strokeAlpha = 1f,
				strokeLineWidth = 1.5f,
				fillAlpha = 1f,
				strokeLineCap = StrokeCap.Round,
				strokeLineJoin = StrokeJoin.Round,
				pathFillType = PathFillType.EvenOdd,
				strokeLineMiter = 1f
			) {
				// The last dot, at x about 12.01; the lower row has no dot under x 17.
				moveTo(12.0132f, 16.729f)
				curveTo(11.8752f, 16.729f, 11.7632f, 16.841f, 11.7642f, 16.979f)
				curveTo(11.7642f, 17.117f, 11.8762f, 17.229f, 12.0142f, 17.229f)
				curveTo(12.1522f, 17.229f, 12.2642f, 17.117f, 12.2642f, 16.979f)
				curveTo(12.2642f, 16.841f, 12.1522f, 16.729f, 12.0132f, 16.729f)
			}
		}.build().also { cache = it }
	}
