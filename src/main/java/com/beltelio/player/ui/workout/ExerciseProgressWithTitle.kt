package com.beltelio.player.ui.workout

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.beltelio.compose.theme.getBold
import dimension.DimensionUtils
import kotlin.time.Duration
import material.Text

/**
 * One row holding the exercise progress indicator and then the title. A null duration is passed on
 * unchanged.
 */
@Composable
fun ExerciseProgressWithTitle(
    progressColor: Color,
    duration: Duration?,
    isPaused: Boolean,
    title: String,
    modifier: Modifier = Modifier,
) {
    Row(
        modifier,
        horizontalArrangement = Arrangement.m(DimensionUtils.dp(12)),
        verticalAlignment = Alignment.i()
    ) {
        // Placed before the title, so the title sits after the indicator.
        WorkoutExerciseProgress(
            progressColor = progressColor,
            duration = duration,
            isPaused = isPaused
        )

        Text(
            text = title,
            color = MaterialTheme.colors.l(),
            style = MaterialTheme.typography.f().getBold()
        )
    }
}
