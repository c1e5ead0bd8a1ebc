/*
 * Draws a circular progress ring: a full secondary-colored ring, a primary-colored arc on top of
 * it that starts at the top and sweeps clockwise by the given fraction, and a centered content
 * slot, which holds an icon by default. BoxWithConstraints supplies the size that sets the ring's
 * center and radius and also the inner slot's size, and the slot is stacked over the Canvas.
 */
package com.beltelio.compose.toolkit.diagrams

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import com.beltelio.compose.R
import com.beltelio.compose.modifiers.aspectRatio
import com.beltelio.compose.numbers.AspectRatios
import kotlin.math.min

private const val CircleDegrees = 360
private const val TopDegrees = CircleDegrees * 0.75f // We'd like to start the diagram from top, not from right

/**
 * Shared by the inner Box and the default icon, so the icon ends up at 0.53 × 0.53 ≈ 28% of the
 * height: a 200dp-tall diagram gives a 106dp box and an icon of about 56dp.
 */
private const val innerIconSizeRationToParent = 0.53f

@Suppress("LongMethod")
@Composable
fun CustomCircularDiagram(
    primaryColor: Color,
    secondaryColor: Color,
    percentage: Float,
    modifier: Modifier = Modifier,
    strokeWidth: Float = 10f,
    centerComposable: @Composable BoxScope.() -> Unit = {
        Icon(
            painter = painterResource(R.drawable.ic_beltelio_letter),
            contentDescription = null,
            modifier = Modifier.fillMaxSize(innerIconSizeRationToParent)
        )
    }
) {
    BoxWithConstraints(
        modifier = modifier.aspectRatio(AspectRatios.Kodak),
        contentAlignment = Alignment.Center
    ) {
        // Constraints arrive in Dp but the Canvas draws in px, so they are converted with the
        // current density.
        val center = with(LocalDensity.current) {
            Offset(maxWidth.toPx() / 2, maxHeight.toPx() / 2)
        }

        Canvas(modifier = Modifier.matchParentSize()) {
            // Taking the smaller half-dimension keeps the ring inside the shorter side.
            val radius = min(center.x, center.y)

            drawCircle(
                secondaryColor,
                radius,
                center,
                style = Stroke(strokeWidth)
            )

            // No topLeft or size is passed, so the arc spans the whole canvas; angles grow
            // clockwise from 3 o'clock, so a percentage of 0.25 sweeps 90° from 270° (top) to 0°
            // (right), and 1 closes the ring.
            drawArc(
                color = primaryColor,
                startAngle = TopDegrees,
                sweepAngle = CircleDegrees * percentage,
                useCenter = false,
                style = Stroke(strokeWidth, cap = StrokeCap.Round)
            )
        }

        Box(
            modifier = Modifier
                .size(maxHeight * innerIconSizeRationToParent)
                .aspectRatio(AspectRatios.Kodak),
            contentAlignment = Alignment.Center,
            content = centerComposable
        )
    }
}
