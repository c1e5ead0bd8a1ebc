/*
 * Builds a 50 by 50 stroked vector icon on the first read of InternalRetryError and returns that
 * same ImageVector on every later read. On a miss the getter runs ImageVector.Builder, adds six
 * stroked paths in draw order, builds the result and stores it in the file-private cache. The
 * paths draw a short vertical bar with a dot under it, inside two open arcs around (25, 25), each
 * ending in a chevron.
 */
package com.beltelio.compose.theme.icons

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

/**
 * Private at top level, so this cache belongs to this file alone even though the other icon files
 * use the same name; it stays null until the getter first runs.
 */
private var cache: ImageVector? = null

internal val InternalRetryError: ImageVector
    get() {
        if (cache != null) return cache!!
        // Viewport and default size are both 50, so one path unit draws as 1 dp at default size.
        return ImageVector.Builder(
            name = "RetryError",
            defaultWidth = 50.dp,
            defaultHeight = 50.dp,
            viewportWidth = 50f,
            viewportHeight = 50f,
        ).apply {
            path(
                fill = null,
                stroke = SolidColor(Color(0xFF888888)),
                strokeLineWidth = 3f,
                strokeLineCap = StrokeCap.Round,
                strokeLineJoin = StrokeJoin.Round,
                strokeLineMiter = 1f,
            ) {
                // The bar runs from y 25.6875 up to 18.75, about 6.9 units; round caps add half
                // the 3-unit stroke at each end.
                moveTo(24.9997f, 25.6875f)
                verticalLineTo(18.75f)
            }
            path(
                fill = null,
                stroke = SolidColor(Color(0xFF888888)),
                strokeLineWidth = 3f,
                strokeLineCap = StrokeCap.Round,
                strokeLineJoin = StrokeJoin.Round,
                strokeLineMiter = 1f,
            ) {
                // Four cubics circle a point near (25, 31.25) with radius about 0.35, so the
                // 3-unit stroke paints it as a dot about 3.7 units wide.
                moveTo(24.9976f, 30.9008f)
                curveTo(24.8059f, 30.9008f, 24.6497f, 31.057f, 24.6518f, 31.2487f)
                curveTo(24.6518f, 31.4404f, 24.808f, 31.5966f, 24.9997f, 31.5966f)
                curveTo(25.1914f, 31.5966f, 25.3476f, 31.4404f, 25.3476f, 31.2487f)
                curveTo(25.3476f, 31.057f, 25.1914f, 30.9008f, 24.9976f, 30.9008f)
            }
            path(
                fill = null,
                stroke = SolidColor(Color(0xFF888888)),
                strokeLineWidth = 3f,
                strokeLineCap = StrokeCap.Round,
                strokeLineJoin = StrokeJoin.Round,
                strokeLineMiter = 1f,
            ) {
                // Lower arc of radius about 16.67 around (25, 25): it passes the bottom at y 41.67
                // and the left side at x 8.33, then stops at (8.75, 21.32).
                moveTo(36.7788f, 36.7807f)
                curveTo(33.7622f, 39.7953f, 29.6018f, 41.6682f, 24.9997f, 41.6682f)
                curveTo(15.7955f, 41.6682f, 8.333f, 34.2057f, 8.333f, 25.0016f)
                curveTo(8.333f, 23.7349f, 8.4872f, 22.5057f, 8.7538f, 21.3203f)
            }
            path(
                fill = null,
                stroke = SolidColor(Color(0xFF888888)),
                strokeLineWidth = 3f,
                strokeLineCap = StrokeCap.Round,
                strokeLineJoin = StrokeJoin.Round,
                strokeLineMiter = 1f,
            ) {
                // Chevron tip at (8.33, 20.83), on the lower arc's left side, with arms reaching
                // 4.17 units to each side.
                moveTo(4.16699f, 24.9987f)
                lineTo(8.33366f, 20.832f)
                lineTo(12.5003f, 24.9987f)
            }
            path(
                fill = null,
                stroke = SolidColor(Color(0xFF888888)),
                strokeLineWidth = 3f,
                strokeLineCap = StrokeCap.Round,
                strokeLineJoin = StrokeJoin.Round,
                strokeLineMiter = 1f,
            ) {
                // Downward chevron with its tip at (41.67, 29.17), on the upper arc's right side.
                moveTo(45.8333f, 25f)
                lineTo(41.6667f, 29.1667f)
                lineTo(37.5f, 25f)
            }
            path(
                fill = null,
                stroke = SolidColor(Color(0xFF888888)),
                strokeLineWidth = 3f,
                strokeLineCap = StrokeCap.Round,
                strokeLineJoin = StrokeJoin.Round,
                strokeLineMiter = 1f,
            ) {
                // The lower arc turned 180 degrees about (25, 25): (36.78, 36.78) maps to (13.21,
                // 13.21) and (8.75, 21.32) maps to (41.25, 28.68).
                moveTo(13.2148f, 13.2133f)
                curveTo(16.2315f, 10.1987f, 20.3982f, 8.332f, 25.0003f, 8.332f)
                curveTo(34.2044f, 8.332f, 41.6669f, 15.7945f, 41.6669f, 24.9987f)
                curveTo(41.6669f, 26.2654f, 41.5128f, 27.4945f, 41.2461f, 28.6799f)
            }
        }.build().also { cache = it }
    }
