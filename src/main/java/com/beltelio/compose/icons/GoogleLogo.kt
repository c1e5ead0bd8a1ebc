/*
 * Supplies a 25 by 24 dp vector icon made of four closed paths, each filled with its own solid
 * color. It is built on the first read of GoogleLogo, and the stored instance is returned
 * afterward. The paths sit inside two nested groups that carry no clip, so the groups only serve
 * as named containers. Caching works as in FacebookLogo.kt, but through this file's own private
 * field.
 */
package com.beltelio.compose.icons

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.group
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

/**
 * The icon is built lazily in the getter, so the path data is only turned into an ImageVector when
 * the icon is first used.
 */
public val GoogleLogo: ImageVector
    get() {
        // Once cache holds a value, the builder is skipped entirely, so every later read gets the
        // very same object.
        if (cache != null) {
            return cache!!
        }
        // The viewport is wider than it is tall and matches the 25 by 24 dp default size, so one
        // path unit equals one dp on each axis.
        cache = ImageVector.Builder(
            name = "Google Logo.svg",
            defaultWidth = 25.dp,
            defaultHeight = 24.dp,
            viewportWidth = 25f,
            viewportHeight = 24f
        ).apply {
            // Both groups pass an empty clip list, so neither one limits where the paths can
            // paint.
            group(
                name = "Google Logo",
                clipPathData = emptyList()
            ) {
                group(
                    name = "logo googleg 48dp",
                    clipPathData = emptyList()
                ) {
                    // Paths are painted in the order they are declared, so a later path covers an
                    // earlier one wherever they overlap. Stroke is null, so only the fill color
                    // and its nonzero winding rule affect the result.
                    path(
                        fill = SolidColor(Color(0xFF4285F4)),
                        fillAlpha = 1.0f,
                        stroke = null,
                        strokeAlpha = 1.0f,
                        strokeLineWidth = 1.0f,
                        strokeLineCap = StrokeCap.Butt,
                        strokeLineJoin = StrokeJoin.Miter,
                        strokeLineMiter = 1.0f,
                        pathFillType = PathFillType.NonZero
                    ) {
                        // Each path starts with moveTo and ends with close(), which draws a
                        // straight edge back to the starting point.
                        moveTo(23.54f, 12.2615f)
                        curveTo(23.54f, 11.446f, 23.4668f, 10.6619f, 23.3309f, 9.90918f)
                        horizontalLineTo(12.5f)
                        verticalLineTo(14.3576f)
                        horizontalLineTo(18.6891f)
                        curveTo(18.4225f, 15.7951f, 17.6123f, 17.013f, 16.3943f, 17.8285f)
                        verticalLineTo(20.714f)
                        horizontalLineTo(20.1109f)
                        curveTo(22.2855f, 18.7119f, 23.54f, 15.7637f, 23.54f, 12.2615f)
                        close()
                    }
                    // This second region is painted after the first and before the other two.
                    path(
                        fill = SolidColor(Color(0xFF34A853)),
                        fillAlpha = 1.0f,
                        stroke = null,
                        strokeAlpha = 1.0f,
                        strokeLineWidth = 1.0f,
                        strokeLineCap = StrokeCap.Butt,
                        strokeLineJoin = StrokeJoin.Miter,
                        strokeLineMiter = 1.0f,
                        pathFillType = PathFillType.NonZero
                    ) {
                        moveTo(12.4995f, 23.4998f)
                        curveTo(15.6045f, 23.4998f, 18.2077f, 22.47f, 20.1104f, 20.7137f)
                        lineTo(16.3938f, 17.8282f)
                        curveTo(15.364f, 18.5182f, 14.0467f, 18.9259f, 12.4995f, 18.9259f)
                        curveTo(9.50425f, 18.9259f, 6.96902f, 16.903f, 6.0647f, 14.1848f)
                        horizontalLineTo(2.22266f)
                        verticalLineTo(17.1644f)
                        curveTo(4.11493f, 20.9228f, 8.00402f, 23.4998f, 12.4995f, 23.4998f)
                        close()
                    }
                    // In this third region, the lineTo just before close() returns to (6.06523,
                    // 14.185), which repeats the start point, so close() adds no further edge.
                    path(
                        fill = SolidColor(Color(0xFFFBBC05)),
                        fillAlpha = 1.0f,
                        stroke = null,
                        strokeAlpha = 1.0f,
                        strokeLineWidth = 1.0f,
                        strokeLineCap = StrokeCap.Butt,
                        strokeLineJoin = StrokeJoin.Miter,
                        strokeLineMiter = 1.0f,
                        pathFillType = PathFillType.NonZero
                    ) {
                        moveTo(6.06523f, 14.185f)
                        curveTo(5.83523f, 13.495f, 5.70455f, 12.7579f, 5.70455f, 12.0f)
                        curveTo(5.70455f, 11.242f, 5.83523f, 10.505f, 6.06523f, 9.81499f)
                        verticalLineTo(6.83545f)
                        horizontalLineTo(2.22318f)
                        curveTo(1.44432f, 8.38795f, 1.0f, 10.1443f, 1.0f, 12.0f)
                        curveTo(1.0f, 13.8557f, 1.44432f, 15.612f, 2.22318f, 17.1645f)
                        lineTo(6.06523f, 14.185f)
                        close()
                    }
                    // This fourth and last region is drawn over the other three wherever they
                    // overlap.
                    path(
                        fill = SolidColor(Color(0xFFEA4335)),
                        fillAlpha = 1.0f,
                        stroke = null,
                        strokeAlpha = 1.0f,
                        strokeLineWidth = 1.0f,
                        strokeLineCap = StrokeCap.Butt,
                        strokeLineJoin = StrokeJoin.Miter,
                        strokeLineMiter = 1.0f,
                        pathFillType = PathFillType.NonZero
                    ) {
                        moveTo(12.4995f, 5.07386f)
                        curveTo(14.1879f, 5.07386f, 15.7038f, 5.65409f, 16.8956f, 6.79364f)
                        lineTo(20.194f, 3.49523f)
                        curveTo(18.2024f, 1.63955f, 15.5992f, 0.5f, 12.4995f, 0.5f)
                        curveTo(8.00402f, 0.5f, 4.11493f, 3.07705f, 2.22266f, 6.83545f)
                        lineTo(6.0647f, 9.815f)
                        curveTo(6.96902f, 7.09682f, 9.50425f, 5.07386f, 12.4995f, 5.07386f)
                        close()
                    }
                }
            }
        }.build()

        // This cannot be null here, because cache was assigned just above.
        return cache!!
    }

/**
 * The field is file-private, so it is independent of the field of the same name in
 * FacebookLogo.kt.
 */
private var cache: ImageVector? = null
