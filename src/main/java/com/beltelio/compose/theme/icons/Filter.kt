/*
 * Builds a 24 by 24 dp filter glyph: three horizontal stroked rows at y 5, 12 and 19, each broken
 * by a stroked circle knob. The getter builds the vector on its first read, stores it in a
 * file-private variable, and returns that same instance on later reads. Every path uses the same
 * opaque gray stroke of width 1.5 with round caps and no fill, so only outlines are drawn.
 */
package com.beltelio.compose.theme.icons

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType.Companion.EvenOdd
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap.Companion.Round
import androidx.compose.ui.graphics.StrokeJoin.Companion.Bevel
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.ImageVector.Builder
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

/**
 * Returns the stored vector when one exists. Otherwise it builds the vector with Builder.apply and
 * build(), assigns the backing variable, and returns it. The !! operators are reached only right
 * after the value was checked or assigned.
 */
public val InternalFilter: ImageVector
    get() {
        if (_filter != null) {
            return _filter!!
        }
        _filter = Builder(name = "filter", defaultWidth = 24.0.dp, defaultHeight =
                24.0.dp, viewportWidth = 24.0f, viewportHeight = 24.0f).apply {
            path(fill = null, stroke = SolidColor(Color(0xFF555555)), strokeLineWidth =
                    1.5f, strokeLineCap = Round, strokeLineJoin = Bevel, strokeLineMiter = 1.0f,
                    pathFillType = EvenOdd) {
                // The top row is two segments, 18 to 21 and 3 to 14. They leave a gap from x 14 to
                // 18 that the knob centered at (16, 5) with radius 2 spans, so both segments end
                // exactly where that circle meets the row.
                moveTo(18.0f, 5.0f)
                horizontalLineTo(21.0f)
            }
            path(fill = null, stroke = SolidColor(Color(0xFF555555)), strokeLineWidth =
                    1.5f, strokeLineCap = Round, strokeLineJoin = Bevel, strokeLineMiter = 1.0f,
                    pathFillType = EvenOdd) {
                moveTo(3.0f, 5.0f)
                horizontalLineTo(14.0f)
            }
            path(fill = null, stroke = SolidColor(Color(0xFF555555)), strokeLineWidth =
                    1.5f, strokeLineCap = Round, strokeLineJoin = Bevel, strokeLineMiter = 1.0f,
                    pathFillType = EvenOdd) {
                // The middle row mirrors that pattern with its knob at (8, 12). The segments run
                // 10 to 21 and 3 to 6, stopping where the radius-2 circle crosses y 12.
                moveTo(10.0f, 12.0f)
                horizontalLineTo(21.0f)
            }
            path(fill = null, stroke = SolidColor(Color(0xFF555555)), strokeLineWidth =
                    1.5f, strokeLineCap = Round, strokeLineJoin = Bevel, strokeLineMiter = 1.0f,
                    pathFillType = EvenOdd) {
                moveTo(3.0f, 12.0f)
                horizontalLineTo(6.0f)
            }
            path(fill = null, stroke = SolidColor(Color(0xFF555555)), strokeLineWidth =
                    1.5f, strokeLineCap = Round, strokeLineJoin = Bevel, strokeLineMiter = 1.0f,
                    pathFillType = EvenOdd) {
                // The bottom row repeats the top row's layout at y 19, with its knob at (16, 19).
                moveTo(18.0f, 19.0f)
                horizontalLineTo(21.0f)
            }
            path(fill = null, stroke = SolidColor(Color(0xFF555555)), strokeLineWidth =
                    1.5f, strokeLineCap = Round, strokeLineJoin = Bevel, strokeLineMiter = 1.0f,
                    pathFillType = EvenOdd) {
                moveTo(3.0f, 19.0f)
                horizontalLineTo(14.0f)
            }
            path(fill = null, stroke = SolidColor(Color(0xFF555555)), strokeLineWidth =
                    1.5f, strokeLineCap = Round, strokeLineJoin = Bevel, strokeLineMiter = 1.0f,
                    pathFillType = EvenOdd) {
                // Each knob is four cubic curves between the points at 45 degrees around its
                // center. For the knob at (16, 5), 16 + 1.4142 gives 17.4142, which is radius 2
                // times cos 45.
                moveTo(17.4142f, 3.58579f)
                curveTo(18.1953f, 4.36684f, 18.1953f, 5.63317f, 17.4142f, 6.41422f)
                curveTo(16.6332f, 7.19527f, 15.3668f, 7.19527f, 14.5858f, 6.41422f)
                curveTo(13.8047f, 5.63317f, 13.8047f, 4.36684f, 14.5858f, 3.58579f)
                curveTo(15.3668f, 2.80474f, 16.6332f, 2.80474f, 17.4142f, 3.58579f)
            }
            path(fill = null, stroke = SolidColor(Color(0xFF555555)), strokeLineWidth =
                    1.5f, strokeLineCap = Round, strokeLineJoin = Bevel, strokeLineMiter = 1.0f,
                    pathFillType = EvenOdd) {
                moveTo(9.41422f, 10.5858f)
                curveTo(10.1953f, 11.3668f, 10.1953f, 12.6332f, 9.41422f, 13.4142f)
                curveTo(8.63317f, 14.1953f, 7.36684f, 14.1953f, 6.58579f, 13.4142f)
                curveTo(5.80474f, 12.6332f, 5.80474f, 11.3668f, 6.58579f, 10.5858f)
                curveTo(7.36684f, 9.80474f, 8.63317f, 9.80474f, 9.41422f, 10.5858f)
            }
            path(fill = null, stroke = SolidColor(Color(0xFF555555)), strokeLineWidth =
                    1.5f, strokeLineCap = Round, strokeLineJoin = Bevel, strokeLineMiter = 1.0f,
                    pathFillType = EvenOdd) {
                moveTo(17.4142f, 17.5858f)
                curveTo(18.1953f, 18.3668f, 18.1953f, 19.6332f, 17.4142f, 20.4142f)
                curveTo(16.6332f, 21.1953f, 15.3668f, 21.1953f, 14.5858f, 20.4142f)
                curveTo(13.8047f, 19.6332f, 13.8047f, 18.3668f, 14.5858f, 17.5858f)
                curveTo(15.3668f, 16.8047f, 16.6332f, 16.8047f, 17.4142f, 17.5858f)
            }
        }
        .build()
        return _filter!!
    }

private var _filter: ImageVector? = null
