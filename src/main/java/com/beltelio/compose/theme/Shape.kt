/*
 * Gives small, medium and large the same 4 dp rounded corners and adds a helper that squares a
 * shape's bottom corners.
 */
package com.beltelio.compose.theme

import androidx.compose.foundation.shape.CornerBasedShape
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Shapes
import androidx.compose.ui.unit.dp

val shapes =
    Shapes(
        small = RoundedCornerShape(4.dp),
        medium = RoundedCornerShape(4.dp),
        large = RoundedCornerShape(4.dp)
    )

/**
 * Keeps the top corners and zeroes both bottom ones, e.g. shapes.large becomes 4 dp top, square
 * bottom.
 */
fun CornerBasedShape.asBottomSheetShape(): CornerBasedShape {
    val zeroCornerSize = CornerSize(0.dp)
    return copy(bottomStart = zeroCornerSize, bottomEnd = zeroCornerSize)
}
