/*
 * Lays out an exercise's progress indicator and its title side by side in one row, centered
 * vertically with 12 dp between them. All durations and the playing flag pass straight through to
 * the progress indicator.
 */
package com.beltelio.player.ui.workout

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.beltelio.compose.theme.bold
import kotlin.time.Duration

@Composable
fun ExerciseProgressWithTitle(
    exerciseTotalDuration: Duration,
    exerciseCurrentDuration: Duration?,
    playing: Boolean,
    exerciseTitle: String,
    modifier: Modifier = Modifier,
) {
    Row(
        modifier,
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The current duration may be null and is passed on unchanged, so the progress composable
        // alone decides how to show it; the playing flag becomes its running flag.
        WorkoutExerciseProgress(
            total = exerciseTotalDuration,
            current = exerciseCurrentDuration,
            running = playing
        )

        // The title uses the theme's secondary color and a bold h2 style; with no line limit set,
        // a long title may wrap.
        Text(
            text = exerciseTitle,
            color = MaterialTheme.colors.secondary,
            style = MaterialTheme.typography.h2.bold
        )
    }
}
