/*
 * Draws a loading skeleton of shimmering blocks whose sizes mimic the post-workout summary layout.
 * The class holds the column alignment and a ScreenScope that supplies side padding. Its
 * composable is an extension on BoxWithConstraintsScope, so it must run inside a
 * BoxWithConstraints, where maxWidth is read. Every block gets that same width in its shimmer
 * call. From top to bottom, it shows a full-width header, a padded middle section of lines and
 * circles, and a padded footer block, each 40dp apart.
 */
package com.beltelio.presentation.features.workout.completed

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp

import com.beltelio.compose.modifiers.shimmer
import com.beltelio.compose.toolkit.ScreenScope

// Placeholder layout shown while the post-workout summary is loading.
private class PostWorkoutShimmerContent(
    private val contentAlignment: Alignment.Horizontal,
    private val screen: ScreenScope
) {

    /**
     * This is an operator extension on the scope, so callers invoke it from within
     * BoxWithConstraints and it reads the incoming constraints directly.
     */
    @Composable
    operator fun BoxWithConstraintsScope.invoke() {
        // Read once from the constraints and passed to every shimmer call below, so all blocks use
        // one shared width.
        val screenWidth = maxWidth

        Column(
            horizontalAlignment = contentAlignment,
            verticalArrangement = Arrangement.spacedBy(40.dp)
        ) {
            // The header has no padding and no clip, so it spans edge to edge with square corners.
            Spacer(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(220.dp)
                    .shimmer(screenWidth)
            )
            // Only this section and the footer are inset by screen.horizontalPadding, and the
            // header is not.
            Column(
                modifier = Modifier
                    .padding(horizontal = screen.horizontalPadding),
                verticalArrangement = Arrangement.spacedBy(24.dp),
            ) {
                // Here clip precedes shimmer, so whatever shimmer draws is confined to the rounded
                // shape. The same order is used on every clipped block.
                Spacer(
                    modifier = Modifier
                        .width(100.dp)
                        .height(10.dp)
                        .clip(RoundedCornerShape(3.dp))
                        .shimmer(screenWidth)
                )
                // SpaceBetween pushes the two stacked lines to the start and the 32dp circle to
                // the far end.
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Column(
                        verticalArrangement = Arrangement.spacedBy(8.dp)
                    ) {
                        Spacer(
                            modifier = Modifier
                                .width(190.dp)
                                .height(14.dp)
                                .clip(RoundedCornerShape(3.dp))
                                .shimmer(screenWidth)
                        )
                        Spacer(
                            modifier = Modifier
                                .width(42.dp)
                                .height(10.dp)
                                .clip(RoundedCornerShape(3.dp))
                                .shimmer(screenWidth)
                        )
                    }
                    Spacer(
                        modifier = Modifier
                            .size(32.dp)
                            .clip(CircleShape)
                            .shimmer(screenWidth)
                    )
                }
                // A 32dp circle followed by a 120dp line, separated by 8dp.
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Spacer(
                        modifier = Modifier
                            .size(32.dp)
                            .clip(CircleShape)
                            .shimmer(screenWidth)
                    )
                    Spacer(
                        modifier = Modifier
                            .width(120.dp)
                            .height(10.dp)
                            .clip(RoundedCornerShape(3.dp))
                            .shimmer(screenWidth)
                    )
                }
            }
            // Padding comes before fillMaxWidth, so the 82dp block fills the width minus both
            // insets. For example, a 360dp screen with 16dp padding gives a 328dp block.
            Spacer(
                modifier = Modifier
                    .padding(horizontal = screen.horizontalPadding)
                    .fillMaxWidth()
                    .height(82.dp)
                    .clip(RoundedCornerShape(3.dp))
                    .shimmer(screenWidth)
            )
        }

    }
}
