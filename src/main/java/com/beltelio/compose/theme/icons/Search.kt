/*
 * Builds a 24 by 24 stroked icon of a ring and a diagonal handle on the first read of
 * InternalSearch, caches it in this file's private variable, and returns the cached ImageVector on
 * every later read.
 */
package com.beltelio.compose.theme.icons

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

private var cache: ImageVector? = null

internal val InternalSearch: ImageVector
    get() {
        if (cache != null) return cache!!
        return ImageVector.Builder(
            name = "search",
            defaultWidth = 24.dp,
            defaultHeight = 24.dp,
            viewportWidth = 24f,
            viewportHeight = 24f,
        ).apply {
            path(
                fill = null,
                stroke = SolidColor(Color(0xFF555555)),
                strokeLineWidth = 1.75f,
                strokeLineCap = StrokeCap.Round,
                strokeLineJoin = StrokeJoin.Round,
                strokeLineMiter = 1f,
            ) {
                // Four cubics join the diagonal points (16.77, 5.36), (16.77, 16.77), (5.36,
                // 16.77) and (5.36, 5.36), tracing a circle of radius about 8.07 around (11.07,
                // 11.07).
                moveTo(16.7749f, 5.3634f)
                curveTo(19.9261f, 8.51461f, 19.9261f, 13.6237f, 16.7749f, 16.7749f)
                curveTo(13.6237f, 19.9261f, 8.51461f, 19.9261f, 5.3634f, 16.7749f)
                curveTo(2.2122f, 13.6237f, 2.2122f, 8.51461f, 5.3634f, 5.3634f)
                curveTo(8.51461f, 2.2122f, 13.6237f, 2.2122f, 16.7749f, 5.3634f)
            }
            path(
                fill = null,
                stroke = SolidColor(Color(0xFF555555)),
                strokeLineWidth = 1.75f,
                strokeLineCap = StrokeCap.Round,
                strokeLineJoin = StrokeJoin.Round,
                strokeLineMiter = 1f,
            ) {
                // The handle ends at (16.77, 16.77), the ring's lower-right point, so it meets the
                // ring's stroke with no gap.
                moveTo(21f, 21f)
                lineTo(16.77f, 16.77f)
            }
        }.build().also { cache = it }
    }
