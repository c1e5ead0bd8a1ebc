/*
 * Builds a 24 by 24 dp information glyph from three stroked, unfilled paths in opaque mid-gray: a
 * circle, a stem and a dot. The getter builds the vector on its first read and returns the stored
 * instance afterwards.
 */
package com.beltelio.compose.theme.icons

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType.Companion.EvenOdd
import androidx.compose.ui.graphics.PathFillType.Companion.NonZero
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap.Companion.Round
import androidx.compose.ui.graphics.StrokeJoin.Companion.Bevel
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.ImageVector.Builder
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

public val InternalInformation: ImageVector
    get() {
        if (_information != null) {
            return _information!!
        }
        _information = Builder(name = "Information", defaultWidth = 24.0.dp, defaultHeight =
                24.0.dp, viewportWidth = 24.0f, viewportHeight = 24.0f).apply {
            path(fill = null, stroke = SolidColor(Color(0xFF888888)), strokeLineWidth =
                    1.5f, strokeLineCap = Round, strokeLineJoin = Bevel, strokeLineMiter = 1.0f,
                    pathFillType = NonZero) {
                // The circle has center (12, 12) and radius 9 and is drawn as four quarter curves
                // starting at its bottom point. The value 7.029 is 12 minus 9 times 0.5523, the
                // usual control-point factor for a cubic quarter circle.
                moveTo(12.0f, 21.0f)
                verticalLineTo(21.0f)
                curveTo(7.029f, 21.0f, 3.0f, 16.971f, 3.0f, 12.0f)
                verticalLineTo(12.0f)
                curveTo(3.0f, 7.029f, 7.029f, 3.0f, 12.0f, 3.0f)
                verticalLineTo(3.0f)
                curveTo(16.971f, 3.0f, 21.0f, 7.029f, 21.0f, 12.0f)
                verticalLineTo(12.0f)
                curveTo(21.0f, 16.971f, 16.971f, 21.0f, 12.0f, 21.0f)
                close()
            }
            path(fill = null, stroke = SolidColor(Color(0xFF888888)), strokeLineWidth =
                    1.5f, strokeLineCap = Round, strokeLineJoin = Bevel, strokeLineMiter = 1.0f,
                    pathFillType = EvenOdd) {
                // The stem runs from (12, 17) up to (12, 12), then turns left one unit to x 11,
                // which gives it a short foot at the top.
                moveTo(12.0f, 17.0f)
                verticalLineTo(12.0f)
                horizontalLineTo(11.0f)
            }
            path(fill = null, stroke = SolidColor(Color(0xFF888888)), strokeLineWidth =
                    1.5f, strokeLineCap = Round, strokeLineJoin = Bevel, strokeLineMiter = 1.0f,
                    pathFillType = EvenOdd) {
                // The dot has radius 0.25 around (11.75, 8.25) and no fill. It shows only because
                // its 1.5-wide stroke covers it.
                moveTo(11.749f, 8.0f)
                curveTo(11.611f, 8.0f, 11.499f, 8.112f, 11.5f, 8.25f)
                curveTo(11.5f, 8.388f, 11.612f, 8.5f, 11.75f, 8.5f)
                curveTo(11.888f, 8.5f, 12.0f, 8.388f, 12.0f, 8.25f)
                curveTo(12.0f, 8.112f, 11.888f, 8.0f, 11.749f, 8.0f)
            }
        }
        .build()
        return _information!!
    }

private var _information: ImageVector? = null
