/*
 * Draws a progress ring in which a secondary-colored full circle lies under a primary-colored arc
 * whose length is the percentage fraction of 360 degrees. The inner content is centered over the
 * ring in a smaller box. The measured constraints give the canvas size, its center and the radius,
 * which is the smaller half-dimension. A reverse flag moves the arc's start so that it ends at the
 * top instead of starting there.
 */
package com.beltelio.compose.toolkit.diagrams

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.platform.LocalDensity
import com.beltelio.compose.modifiers.aspectRatio
import com.beltelio.compose.numbers.AspectRatios
import kotlin.math.min
import kotlin.math.sign

/**
 * Fraction of the container height taken by the inner content box.
 */
private const val DefaultInnerContentSizeRatio = 0.66f
/**
 * Compose canvas angles start at 3 o'clock and grow clockwise, so 270 is 12 o'clock.
 */
private const val TopDegrees = 270f
private const val CircleDegrees = 360f

/**
 * Draws a circular diagram in the provided container with provided percentage. In the place of diagram you get [innerContent] where you can display your texts, icons or anything else
 */
@Composable
fun CircularDiagram(
    primaryColor: Color,
    secondaryColor: Color,
    percentage: Float,
    modifier: Modifier = Modifier,
    strokeWidth: Float = 10f,
    strokeCap: StrokeCap = StrokeCap.Butt,
    reverse: Boolean = false,
    innerContentSizeRatio: Float = DefaultInnerContentSizeRatio,
    innerContent: @Composable BoxScope.() -> Unit = {}
) {
    // strokeWidth is passed straight to Stroke, so it is in pixels, not dp.
    BoxWithConstraints(
        modifier.aspectRatio(AspectRatios.Kodak),
        contentAlignment = Alignment.Center,
    ) {
        // The canvas is sized to maxWidth by maxHeight below, so these pixel values are its real
        // size.
        val (canvasWidth, canvasHeight) = with(LocalDensity.current) {
            val canvasWidth = maxWidth.toPx()
            val canvasHeight = maxHeight.toPx()
            canvasWidth to canvasHeight
        }
        val circleCenter = Offset(canvasWidth / 2, canvasHeight / 2)
        // percentage is a fraction, not 0 to 100: 0.25 gives a 90 degree sweep.
        val sweepAngle = CircleDegrees * percentage
        // For reverse, the start is set back so the arc ends at 270. For example, 0.25 gives
        // (0.75*360+270)%360 = 180, and sweeping 90 ends at 270.
        val startAngle = if (reverse) {
            (((1 - percentage) * CircleDegrees + TopDegrees) % CircleDegrees)
                .let {
                    // Kotlin's % keeps the dividend's sign, so a negative remainder is shifted
                    // into range. Percentage 2 gives -90 % 360 = -90, which becomes 270.
                    if (it != 0F && it.sign != (CircleDegrees).sign)
                        CircleDegrees + it
                    else
                        it
                }
        } else TopDegrees

        Canvas(
            modifier = Modifier
                .fillMaxWidth()
                .height(maxHeight)
        ) {
            drawCircle(
                color = secondaryColor,
                radius = min(circleCenter.x, circleCenter.y),
                center = circleCenter,
                style = Stroke(width = strokeWidth)
            )

            // topLeft and size describe the square around the same circle as drawCircle, so the
            // arc lies on the background ring.
            drawArc(
                color = primaryColor,
                startAngle = startAngle,
                sweepAngle = sweepAngle,
                useCenter = false,
                topLeft = Offset(
                    circleCenter.x - min(circleCenter.x, circleCenter.y),
                    circleCenter.y - min(circleCenter.x, circleCenter.y)
                ),
                size = Size(min(circleCenter.x, circleCenter.y) * 2, min(circleCenter.x, circleCenter.y) * 2),
                style = Stroke(width = strokeWidth, cap = strokeCap)
            )
        }
        // The content box has the same aspect ratio as the container, scaled down by
        // innerContentSizeRatio and centered by the parent's alignment.
        Box(
            modifier = Modifier
                .height(maxHeight * innerContentSizeRatio)
                .aspectRatio(AspectRatios.Kodak),
            contentAlignment = Alignment.Center,
            content = innerContent
        )
    }
}
