/*
 * Builds a 34 by 34 dp play glyph: a solid white disc with a triangle cut out of it, made as one
 * NonZero-filled path. The getter builds the vector once and returns the cached instance on later
 * reads.
 */
package com.beltelio.compose.theme.icons

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType.Companion.NonZero
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap.Companion.Butt
import androidx.compose.ui.graphics.StrokeJoin.Companion.Miter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.ImageVector.Builder
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

public val InternalPlayCircle: ImageVector
    get() {
        if (_playCircle != null) {
            return _playCircle!!
        }
        _playCircle = Builder(name = "PlayCircle", defaultWidth = 34.0.dp, defaultHeight
                = 34.0.dp, viewportWidth = 34.0f, viewportHeight = 34.0f).apply {
            path(fill = SolidColor(Color(0xFFFFFFFF)), stroke = null, strokeLineWidth = 1.0f, strokeLineCap =
                    Butt, strokeLineJoin = Miter, strokeLineMiter = 1.0f, pathFillType = NonZero) {
                // The disc has center (17, 17) and radius of about 16.67. It is traced
                // counterclockwise on screen, starting from its top point.
                moveTo(17.0002f, 0.333344f)
                curveTo(7.80016f, 0.333344f, 0.333496f, 7.80001f, 0.333496f, 17.0f)
                curveTo(0.333496f, 26.2f, 7.80016f, 33.6667f, 17.0002f, 33.6667f)
                curveTo(26.2002f, 33.6667f, 33.6668f, 26.2f, 33.6668f, 17.0f)
                curveTo(33.6668f, 7.80001f, 26.2002f, 0.333344f, 17.0002f, 0.333344f)
                close()
                // The triangle, with corners (13.67, 9.5), (23.67, 17) and (13.67, 24.5), runs
                // clockwise on screen. This cancels the disc's winding, so the triangle shows as a
                // transparent hole.
                moveTo(13.6668f, 24.5f)
                verticalLineTo(9.5f)
                lineTo(23.6668f, 17.0f)
                lineTo(13.6668f, 24.5f)
                close()
            }
        }
        .build()
        return _playCircle!!
    }

private var _playCircle: ImageVector? = null
