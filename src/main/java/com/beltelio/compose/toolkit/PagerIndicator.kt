/*
 * Draws one dot per page in the inactive colour, then lays a single active-colour dot over that
 * row inside the same Box. The active dot is placed at the fractional position currentPage +
 * pageOffset, so it slides between dots while a page is being dragged instead of jumping. Only the
 * offset lambda reads page values, so the layout phase repositions the dot without rebuilding the
 * row.
 */
package com.beltelio.compose.toolkit

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.IntOffset

@Composable
fun PagerIndicator(
    currentPage: Int,
    pageCount: Int,
    pageOffset: Float,
    modifier: Modifier = Modifier,
    indicatorSize: DpSize = PagerIndicatorDefaults.defaultIndicatorSize,
    shape: Shape = PagerIndicatorDefaults.defaultShape,
    colors: PagerIndicatorColors = PagerIndicatorDefaults.colors(),
    spacing: Dp = PagerIndicatorDefaults.defaultSpacing
) {
    Box(modifier = modifier) {
        Row(
            horizontalArrangement = Arrangement.spacedBy(spacing),
            verticalAlignment = Alignment.CenterVertically
        ) {
            repeat(pageCount) {
                Box(
                    modifier = Modifier
                        .size(indicatorSize)
                        .background(colors.inactiveColor, shape)
                )
            }
        }

        Box(
            modifier = Modifier
                .offset {
                    // This is the last dot index, floored at 0 so that coerceIn always gets a
                    // valid range, even for a pageCount of 0 or 1.
                    val maxOffset = (pageCount - 1f).coerceAtLeast(0f)
                    // For example, currentPage 2 with pageOffset -0.5 gives 1.5. With 4 pages the
                    // position is kept within 0..3.
                    val position = (currentPage + pageOffset).coerceIn(0f, maxOffset)
                    // Each step is one dot width plus one gap. For example, 8dp dots and 4dp
                    // spacing at density 1, with position 1.5, give 18px. The result is truncated
                    // to whole pixels.
                    IntOffset(
                        ((spacing.toPx() + indicatorSize.width.toPx()) * position).toInt(), 0
                    )
                }
                .size(indicatorSize)
                .background(colors.activeColor, shape)
        )
    }
}
