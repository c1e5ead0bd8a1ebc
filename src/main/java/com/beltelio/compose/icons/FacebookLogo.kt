/*
 * Supplies a single white, 24 by 24 dp vector icon drawn as one closed path. It is created on the
 * first read of FacebookLogo, and every later read gets back that same stored instance.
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
 * This is a getter rather than a stored value, so the ImageVector is only assembled when something
 * first asks for it.
 */
public val FacebookLogo: ImageVector
    get() {
        // A filled cache skips the builder, so all reads after the first share one object.
        if (cache != null) {
            return cache!!
        }
        // The viewport and the default size are both 24, so one path unit maps to one dp.
        cache = ImageVector.Builder(
            name = "Facebook Logo.svg",
            defaultWidth = 24.dp,
            defaultHeight = 24.dp,
            viewportWidth = 24f,
            viewportHeight = 24f
        ).apply {
            group(
                name = "Facebook Logo",
                clipPathData = emptyList()
            ) {
                // Stroke is null, so the stroke width, cap, join and miter values have no visible
                // effect. Even-odd filling leaves any area enclosed an even number of times
                // unpainted.
                path(
                    fill = SolidColor(Color(0xFFFFFFFF)),
                    fillAlpha = 1.0f,
                    stroke = null,
                    strokeAlpha = 1.0f,
                    strokeLineWidth = 1.0f,
                    strokeLineCap = StrokeCap.Butt,
                    strokeLineJoin = StrokeJoin.Miter,
                    strokeLineMiter = 1.0f,
                    pathFillType = PathFillType.EvenOdd
                ) {
                    moveTo(23.5f, 12.0699f)
                    curveTo(23.5f, 5.7186f, 18.3513f, 0.56988f, 12.0f, 0.56988f)
                    curveTo(5.64872f, 0.56988f, 0.5f, 5.7186f, 0.5f, 12.0699f)
                    curveTo(0.5f, 17.8099f, 4.70538f, 22.5674f, 10.2031f, 23.4302f)
                    verticalLineTo(15.3941f)
                    horizontalLineTo(7.2832f)
                    verticalLineTo(12.0699f)
                    horizontalLineTo(10.2031f)
                    verticalLineTo(9.53629f)
                    curveTo(10.2031f, 6.6541f, 11.92f, 5.06207f, 14.5468f, 5.06207f)
                    curveTo(15.805f, 5.06207f, 17.1211f, 5.28668f, 17.1211f, 5.28668f)
                    verticalLineTo(8.11675f)
                    horizontalLineTo(15.671f)
                    curveTo(14.2424f, 8.11675f, 13.7969f, 9.00322f, 13.7969f, 9.91266f)
                    verticalLineTo(12.0699f)
                    horizontalLineTo(16.9863f)
                    lineTo(16.4765f, 15.3941f)
                    horizontalLineTo(13.7969f)
                    verticalLineTo(23.4302f)
                    curveTo(19.2946f, 22.5674f, 23.5f, 17.8099f, 23.5f, 12.0699f)
                    close()
                }
            }
        }.build()

        // This cannot be null here, because the assignment above has just run.
        return cache!!
    }

/**
 * The field is private to this file, so it does not clash with the field of the same name in
 * GoogleLogo.kt.
 */
private var cache: ImageVector? = null
