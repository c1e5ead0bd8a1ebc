/*
 * Loads a badge image from a possibly null URL through AsyncImage and passes a painter over a grey
 * circle as its placeholder. The circle vector is built lazily by the circle getter and kept in
 * the top-level cache variable, so later calls reuse one ImageVector.
 */
package com.beltelio.presentation.features.badges

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType.Companion.NonZero
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap.Companion.Butt
import androidx.compose.ui.graphics.StrokeJoin.Companion.Miter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.ImageVector.Builder
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.unit.dp
import com.beltelio.compose.theme.Grey03
import com.beltelio.compose.toolkit.AsyncImage

@Composable
fun BadgeImage(
    imageUrl: String?,
    modifier: Modifier = Modifier,
) {
    AsyncImage(
        modifier = modifier,
        model = imageUrl,
        placeholder = rememberVectorPainter(circle)
    )
}

// Circle placeholder, built on first use and cached afterwards
private val circle: ImageVector
    get() {
        if (cache != null) {
            return cache!!
        }
        // The viewport is 10 by 10 at a default size of 10 dp, and the Grey03 tint recolours the
        // black fill, so the circle draws grey.
        cache = Builder(
            defaultWidth = 10.0.dp, defaultHeight =
            10.0.dp, viewportWidth = 10.0f, viewportHeight = 10.0f,
            tintColor = Color.Grey03
        ).apply {
            path(fill = SolidColor(Color.Black), fillAlpha = 1.0f, stroke = null,
                strokeAlpha = 1.0f, strokeLineWidth = 0.0f, strokeLineCap = Butt,
                strokeLineJoin = Miter, strokeLineMiter = 4.0f, pathFillType = NonZero) {
                // Starting at the left midpoint (0,5), two radius-5 arcs go to (10,5) and back,
                // tracing both halves of a circle that fills the viewport.
                moveTo(0.0f, 5.0f)
                arcTo(5.0f, 5.0f, 0.0f, true, true, 10.0f, 5.0f)
                arcTo(5.0f, 5.0f, 0.0f, true, true, 0.0f, 5.0f)
                close()
            }
        }.build()
        return cache!!
    }

private var cache: ImageVector? = null
