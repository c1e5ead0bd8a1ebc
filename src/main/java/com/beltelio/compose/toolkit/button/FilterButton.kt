/*
 * Draws a clickable row holding a filter icon and an optional bold label, both colored with tint,
 * on a background clipped to the shape. By default the label's visibility comes from
 * getShowFilterButtonLabel, which reads the screen width from LocalConfiguration, so a
 * configuration change can recompose it.
 */
package com.beltelio.compose.toolkit.button

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.dp

import com.beltelio.compose.theme.bold
import com.beltelio.compose.theme.icons.BeltelioIcons

/**
 * Screen width in dp that must be exceeded for the label to show.
 */
private const val LABEL_THRESHOLD_WIDTH_DP = 480

@Composable
fun FilterButton(
    onClick: () -> Unit,
    label: String,
    modifier: Modifier = Modifier,
    showLabel: Boolean = getShowFilterButtonLabel(),
    shape: Shape = RoundedCornerShape(8.dp),
    background: Color = MaterialTheme.colors.surface,
    tint: Color = MaterialTheme.colors.onSurface,
) {
    // Clipping comes before background so the fill follows the shape, and it comes before
    // clickable so the touch feedback is clipped too. Padding comes last, so the 12 dp sits inside
    // the clickable area.
    Row(
        modifier = modifier
            .clip(shape)
            .background(background)
            .clickable(onClick = onClick)
            .padding(12.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Icon(
            modifier = Modifier.size(24.dp),
            imageVector = BeltelioIcons.Filter,
            contentDescription = null,
            tint = tint,
        )
        // When this is false, the button shrinks to the icon alone.
        if (showLabel) {
            Text(
                text = label,
                style = MaterialTheme.typography.h5.bold,
                color = tint,
            )
        }
    }
}

// The label is shown only on screens wider than the threshold.
@Composable
internal fun getShowFilterButtonLabel(): Boolean {
    val configuration = LocalConfiguration.current
    // The comparison is strict: a 480 dp screen hides the label, and 481 dp shows it.
    return configuration.screenWidthDp > LABEL_THRESHOLD_WIDTH_DP
}
