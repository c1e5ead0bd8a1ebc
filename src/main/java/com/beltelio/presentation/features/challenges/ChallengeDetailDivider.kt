/*
 * Draws a 1dp horizontal rule inset by the caller's horizontal padding on both sides.
 */
package com.beltelio.presentation.features.challenges

import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

@Composable
fun ChallengeDetailDivider(horizontalPadding: Dp) {
    Divider(
        modifier = Modifier.padding(horizontal = horizontalPadding),
        color = Color.Black.copy(alpha = 0.1f),
        thickness = 1.dp
    )
}
