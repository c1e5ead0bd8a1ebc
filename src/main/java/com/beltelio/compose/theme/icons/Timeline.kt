/*
 * Builds a 24 by 24 icon on the first read of InternalTimeline from one filled outline, caches it
 * in this file's private variable, and returns the cached ImageVector on every later read. The
 * outline surrounds four circles of radius 2, centred at (3, 16), (10, 9), (15, 14) and (21, 8),
 * joined by diagonal bars about 2 units wide. The path sits inside two named groups.
 */
package com.beltelio.compose.theme.icons

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.group
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

private var cache: ImageVector? = null

internal val InternalTimeline: ImageVector
    get() {
        if (cache != null) return cache!!
        return ImageVector.Builder(
            name = "timeline",
            defaultWidth = 24.dp,
            defaultHeight = 24.dp,
            viewportWidth = 24f,
            viewportHeight = 24f,
        ).apply {
            // These groups set only a name, so they keep the identity transform and do not move
            // the path.
            group(
                name = "General use / Apps / baseline-timeline-24px",
            ) {
                group(
                    name = "baseline-timeline-24px",
                ) {
                    // Stroke is null, so the stroke width, cap, join and miter settings do not
                    // affect drawing; only the fill paints.
                    path(
                        fill = SolidColor(Color(0xFF555555)),
                        stroke = null,
                        strokeLineWidth = 1.0f,
                        strokeLineCap = StrokeCap.Butt,
                        strokeLineJoin = StrokeJoin.Bevel,
                        strokeLineMiter = 1.0f,
                        pathFillType = PathFillType.EvenOdd,
                    ) {
                        // Start at (23, 8) on the circle around (21, 8); this cubic is a quarter
                        // turn ending at (21, 10), and the next one ends where the first bar
                        // leaves the circle.
                        moveTo(23f, 8f)
                        curveTo(23f, 9.1f, 22.1f, 10f, 21f, 10f)
                        curveTo(20.82f, 10f, 20.65f, 9.98f, 20.49f, 9.93f)
                        // Each bar is two parallel edges traced on opposite legs of the outline:
                        // this edge runs from (20.49, 9.93) to (16.93, 13.48), and its partner
                        // comes back from (15.52, 12.07) to (19.07, 8.51), about 2 units away.
                        lineTo(16.93f, 13.48f)
                        curveTo(16.98f, 13.64f, 17f, 13.82f, 17f, 14f)
                        curveTo(17f, 15.1f, 16.1f, 16f, 15f, 16f)
                        curveTo(13.9f, 16f, 13f, 15.1f, 13f, 14f)
                        curveTo(13f, 13.82f, 13.02f, 13.64f, 13.07f, 13.48f)
                        lineTo(10.52f, 10.93f)
                        curveTo(10.36f, 10.98f, 10.18f, 11f, 10f, 11f)
                        curveTo(9.82f, 11f, 9.64f, 10.98f, 9.48f, 10.93f)
                        lineTo(4.93f, 15.49f)
                        curveTo(4.98f, 15.65f, 5f, 15.82f, 5f, 16f)
                        curveTo(5f, 17.1f, 4.1f, 18f, 3f, 18f)
                        curveTo(1.9f, 18f, 1f, 17.1f, 1f, 16f)
                        curveTo(1f, 14.9f, 1.9f, 14f, 3f, 14f)
                        curveTo(3.18f, 14f, 3.35f, 14.02f, 3.51f, 14.07f)
                        lineTo(8.07f, 9.52f)
                        curveTo(8.02f, 9.36f, 8f, 9.18f, 8f, 9f)
                        curveTo(8f, 7.9f, 8.9f, 7f, 10f, 7f)
                        curveTo(11.1f, 7f, 12f, 7.9f, 12f, 9f)
                        curveTo(12f, 9.18f, 11.98f, 9.36f, 11.93f, 9.52f)
                        lineTo(14.48f, 12.07f)
                        curveTo(14.64f, 12.02f, 14.82f, 12f, 15f, 12f)
                        curveTo(15.18f, 12f, 15.36f, 12.02f, 15.52f, 12.07f)
                        lineTo(19.07f, 8.51f)
                        curveTo(19.02f, 8.35f, 19f, 8.18f, 19f, 8f)
                        curveTo(19f, 6.9f, 19.9f, 6f, 21f, 6f)
                        curveTo(22.1f, 6f, 23f, 6.9f, 23f, 8f)
                        // Closing at the start point (23, 8) makes the whole outline a single
                        // closed region for the fill.
                        close()
                    }
                }
            }
        }.build().also { cache = it }
    }
