/*
 * Builds a 24 by 24 icon on the first read of InternalWarning from three stroked paths, a short
 * bar, a dot, and a triangle with rounded corners, all in the same colour. It caches the result in
 * this file's private variable and returns the cached ImageVector on every later read.
 */
package com.beltelio.compose.theme.icons

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

private var cache: ImageVector? = null

internal val InternalWarning: ImageVector
    get() {
        if (cache != null) return cache!!
        return ImageVector.Builder(
            name = "Warning",
            defaultWidth = 24.dp,
            defaultHeight = 24.dp,
            viewportWidth = 24f,
            viewportHeight = 24f,
        ).apply {
            path(
                fill = null,
                stroke = SolidColor(Color(0xFFE40000)),
                strokeLineWidth = 1.5f,
                strokeLineCap = StrokeCap.Round,
                strokeLineJoin = StrokeJoin.Round,
                strokeLineMiter = 1f,
            ) {
                // The bar runs at x 12 from y 13.12 up to 9.38, about 3.74 units, with round caps.
                moveTo(12f, 13.1199f)
                verticalLineTo(9.37988f)
            }
            path(
                fill = null,
                stroke = SolidColor(Color(0xFFE40000)),
                strokeLineWidth = 1.5f,
                strokeLineCap = StrokeCap.Round,
                strokeLineJoin = StrokeJoin.Round,
                strokeLineMiter = 1f,
            ) {
                // Four cubics circle (12, 16.375) with radius 0.25; the 1.5 stroke turns it into a
                // dot about 2 units wide below the bar.
                moveTo(11.999f, 16.125f)
                curveTo(11.861f, 16.125f, 11.749f, 16.237f, 11.75f, 16.375f)
                curveTo(11.75f, 16.513f, 11.862f, 16.625f, 12f, 16.625f)
                curveTo(12.138f, 16.625f, 12.25f, 16.513f, 12.25f, 16.375f)
                curveTo(12.25f, 16.237f, 12.138f, 16.125f, 11.999f, 16.125f)
            }
            // Fill is null, so the even-odd fill type has no effect here; only the stroke is
            // drawn.
            path(
                fill = null,
                stroke = SolidColor(Color(0xFFE40000)),
                strokeLineWidth = 1.5f,
                strokeLineCap = StrokeCap.Round,
                strokeLineJoin = StrokeJoin.Round,
                strokeLineMiter = 1f,
                pathFillType = PathFillType.EvenOdd,
            ) {
                // The outline goes down the right edge to (21.69, 17.54), rounds that corner, runs
                // along the bottom at y 21.04 from 19.66 to 4.34, rounds the left corner, climbs
                // to (9.97, 4.14), and rounds over the apex back to the start.
                moveTo(14.0288f, 4.13894f)
                lineTo(21.6878f, 17.5429f)
                curveTo(22.5778f, 19.1009f, 21.4528f, 21.0399f, 19.6588f, 21.0399f)
                horizontalLineTo(4.34076f)
                curveTo(2.5458f, 21.0399f, 1.4208f, 19.1009f, 2.3118f, 17.5429f)
                lineTo(9.97076f, 4.13894f)
                curveTo(10.8678f, 2.5679f, 13.1318f, 2.5679f, 14.0288f, 4.1389f)
                close()
            }
        }.build().also { cache = it }
    }
