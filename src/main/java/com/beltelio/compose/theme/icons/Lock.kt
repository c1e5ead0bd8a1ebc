/*
 * Builds a 24 by 24 dp padlock as one filled gray path made of four subpaths, wrapped in two named
 * groups. Because the fill rule is NonZero, the direction each subpath is traced decides which
 * areas stay filled and which become holes. The getter builds the vector once and caches it in a
 * file-private variable.
 */
package com.beltelio.compose.theme.icons

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType.Companion.NonZero
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap.Companion.Butt
import androidx.compose.ui.graphics.StrokeJoin.Companion.Miter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.ImageVector.Builder
import androidx.compose.ui.graphics.vector.group
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

public val InternalLock: ImageVector
    get() {
        if (_lock != null) {
            return _lock!!
        }
        _lock = Builder(name = "lock", defaultWidth = 24.0.dp, defaultHeight =
                24.0.dp, viewportWidth = 24.0f, viewportHeight = 24.0f).apply {
            // Both groups carry only names and empty clip paths. They neither clip nor move the
            // path, and serve only to name the layers in the vector tree.
            group(name = " 01 General/Shared Usage/baseline-lock2-24px", clipPathData = emptyList()) {
                group(name = "Group", clipPathData = emptyList()) {
                    path(fill = SolidColor(Color(0xFF555555)), stroke = null, strokeLineWidth = 1.0f, strokeLineCap =
                            Butt, strokeLineJoin = Miter, strokeLineMiter = 1.0f, pathFillType = NonZero) {
                        // The outer outline of the body and shackle is traced counterclockwise on
                        // screen: leftward along the top, then down the left side. The area it
                        // encloses gets winding number 1 and is filled.
                        moveTo(18.0f, 8.0f)
                        horizontalLineTo(17.0f)
                        verticalLineTo(6.0f)
                        curveTo(17.0f, 3.24f, 14.76f, 1.0f, 12.0f, 1.0f)
                        curveTo(9.24f, 1.0f, 7.0f, 3.24f, 7.0f, 6.0f)
                        verticalLineTo(8.0f)
                        horizontalLineTo(6.0f)
                        curveTo(4.9f, 8.0f, 4.0f, 8.9f, 4.0f, 10.0f)
                        verticalLineTo(20.0f)
                        curveTo(4.0f, 21.1f, 4.9f, 22.0f, 6.0f, 22.0f)
                        horizontalLineTo(18.0f)
                        curveTo(19.1f, 22.0f, 20.0f, 21.1f, 20.0f, 20.0f)
                        verticalLineTo(10.0f)
                        curveTo(20.0f, 8.9f, 19.1f, 8.0f, 18.0f, 8.0f)
                        close()
                        // The shackle opening and the body's inner rectangle are both traced
                        // clockwise on screen, which brings the winding back to 0 so they render
                        // as holes. Tracing either one the other way would fill it instead.
                        moveTo(9.0f, 6.0f)
                        curveTo(9.0f, 4.34f, 10.34f, 3.0f, 12.0f, 3.0f)
                        curveTo(13.66f, 3.0f, 15.0f, 4.34f, 15.0f, 6.0f)
                        verticalLineTo(8.0f)
                        horizontalLineTo(9.0f)
                        verticalLineTo(6.0f)
                        close()
                        moveTo(18.0f, 20.0f)
                        horizontalLineTo(6.0f)
                        verticalLineTo(10.0f)
                        horizontalLineTo(18.0f)
                        verticalLineTo(20.0f)
                        close()
                        // The keyhole circle, radius 2 at (12, 15), runs counterclockwise again.
                        // This raises the winding inside the rectangle hole back to 1, so the
                        // keyhole is drawn solid.
                        moveTo(12.0f, 17.0f)
                        curveTo(13.1f, 17.0f, 14.0f, 16.1f, 14.0f, 15.0f)
                        curveTo(14.0f, 13.9f, 13.1f, 13.0f, 12.0f, 13.0f)
                        curveTo(10.9f, 13.0f, 10.0f, 13.9f, 10.0f, 15.0f)
                        curveTo(10.0f, 16.1f, 10.9f, 17.0f, 12.0f, 17.0f)
                        close()
                    }
                }
            }
        }
        .build()
        return _lock!!
    }

private var _lock: ImageVector? = null
