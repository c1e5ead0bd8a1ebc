/*
 * Builds a 25 by 24 dp warning glyph: a rounded hexagon outline with a vertical stroke and a dot
 * inside, all centered on x 12.5 of the 25-unit-wide viewport. The getter builds the vector once
 * and keeps it in a file-private variable for later reads. The stroke and dot use round caps and
 * bevel joins, while the outline uses butt caps, miter joins and the NonZero rule.
 */
package com.beltelio.compose.theme.icons

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType.Companion.EvenOdd
import androidx.compose.ui.graphics.PathFillType.Companion.NonZero
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap.Companion.Butt
import androidx.compose.ui.graphics.StrokeCap.Companion.Round
import androidx.compose.ui.graphics.StrokeJoin.Companion.Bevel
import androidx.compose.ui.graphics.StrokeJoin.Companion.Miter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.ImageVector.Builder
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

public val InternalHexWarning: ImageVector
    get() {
        // The backing variable is named _warning, but it is private to this file, so it cannot
        // clash with a same-named private variable in another file.
        if (_warning != null) {
            return _warning!!
        }
        _warning = Builder(name = "warning.svg", defaultWidth = 25.0.dp, defaultHeight =
                24.0.dp, viewportWidth = 25.0f, viewportHeight = 24.0f).apply {
            path(fill = null, stroke = SolidColor(Color(0xFF888888)), strokeLineWidth =
                    1.5f, strokeLineCap = Round, strokeLineJoin = Bevel, strokeLineMiter = 1.0f,
                    pathFillType = EvenOdd) {
                // The stroke rises from y 12 to 7.5. With round caps at width 1.5, each end
                // reaches 0.75 further.
                moveTo(12.5f, 12.0f)
                verticalLineTo(7.5f)
            }
            path(fill = SolidColor(Color(0xFF888888)), stroke = SolidColor(Color(0xFF888888)), fillAlpha = 1.0f,
                    strokeAlpha = 1.0f, strokeLineWidth = 1.5f, strokeLineCap = Round, strokeLineJoin = Bevel,
                    strokeLineMiter = 1.0f, pathFillType = EvenOdd) {
                // The dot is a circle of radius 0.25 around (12.5, 15.75) that is both filled and
                // stroked at width 1.5. It therefore renders about 2 units across: 0.25 plus 0.75
                // on each side.
                moveTo(12.499f, 15.5f)
                curveTo(12.361f, 15.5f, 12.249f, 15.612f, 12.25f, 15.75f)
                curveTo(12.25f, 15.888f, 12.362f, 16.0f, 12.5f, 16.0f)
                curveTo(12.638f, 16.0f, 12.75f, 15.888f, 12.75f, 15.75f)
                curveTo(12.75f, 15.612f, 12.638f, 15.5f, 12.499f, 15.5f)
            }
            path(fill = null, stroke = SolidColor(Color(0xFF888888)), fillAlpha = 1.0f,
                    strokeAlpha = 1.0f, strokeLineWidth = 1.5f, strokeLineCap = Butt, strokeLineJoin = Miter,
                    strokeLineMiter = 1.0f, pathFillType = NonZero) {
                // The outline has straight sides at x 3.5 and 21.5 between y 9.619 and 14.381.
                // Straight edges with curved corners join these sides to rounded top and bottom
                // vertices on x 12.5, and close() seals the shape.
                moveTo(3.5f, 14.381f)
                verticalLineTo(9.619f)
                curveTo(3.5f, 8.017f, 4.352f, 6.536f, 5.736f, 5.73f)
                lineTo(10.236f, 3.111f)
                curveTo(11.635f, 2.297f, 13.364f, 2.297f, 14.763f, 3.111f)
                lineTo(19.263f, 5.73f)
                curveTo(20.648f, 6.536f, 21.5f, 8.017f, 21.5f, 9.619f)
                verticalLineTo(14.381f)
                curveTo(21.5f, 15.983f, 20.648f, 17.464f, 19.264f, 18.27f)
                lineTo(14.764f, 20.889f)
                curveTo(13.365f, 21.703f, 11.636f, 21.703f, 10.237f, 20.889f)
                lineTo(5.737f, 18.27f)
                curveTo(4.352f, 17.464f, 3.5f, 15.983f, 3.5f, 14.381f)
                close()
            }
        }
        .build()
        return _warning!!
    }

private var _warning: ImageVector? = null
