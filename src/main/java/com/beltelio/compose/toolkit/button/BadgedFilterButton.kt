/*
 * Wraps a FilterButton in a BadgedBox so that a count badge sits on it. The badge appears only
 * when count is positive, and its text is capped. The shape, colors and label visibility are
 * passed through to the FilterButton, and the badge is given the same tint and background.
 */
package com.beltelio.compose.toolkit.button

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp

import com.beltelio.compose.toolkit.Badge
import com.beltelio.compose.toolkit.BadgedBox

/**
 * Counts above this cap show as "99+": 150 gives "99+", while 99 gives "99".
 */
private const val MAX_BADGE_COUNT = 99
/**
 * The default corner radius in dp, smaller than FilterButton's own 8 dp default.
 */
private const val RADIUS = 4

@Composable
fun BadgedFilterButton(
    label: String,
    onClick: () -> Unit,
    count: Int,
    modifier: Modifier = Modifier,
    showLabel: Boolean = getShowFilterButtonLabel(),
    shape: Shape = RoundedCornerShape(RADIUS.dp),
    background: Color = MaterialTheme.colors.surface,
    tint: Color = MaterialTheme.colors.onSurface,
) {
    BadgedBox(
        modifier = modifier,
        badge = {
            if (count > 0) {
                // A count of zero or below draws no badge at all.
                Badge(tint, background) {
                    Text(
                        text = if (count > MAX_BADGE_COUNT) "$MAX_BADGE_COUNT+" else "$count",
                    )
                }
            }
        },
    ) {
        FilterButton(onClick, label, shape = shape, showLabel = showLabel, background = background, tint = tint)
    }
}
