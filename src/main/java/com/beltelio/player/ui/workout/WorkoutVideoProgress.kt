/*
 * Lays out a seek bar under one text row; all values come from the caller, and the only thing
 * flowing back out is the progress the user sets on the bar, through fromUserChange.
 */
package com.beltelio.player.ui.workout

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextOverflow
import com.beltelio.compose.theme.bold
import com.beltelio.player.ui.seekbar.SeekBar
import com.beltelio.player.ui.seekbar.SeekBarState

/**
 * The workout's seek bar, with the current exercise sequence above its start and the formatted
 * time ([transform]) above its end. [benchmarks] mark their positions as ticks; [fromUserChange]
 * gets the progress the user dragged to.
 */
@Composable
fun WorkoutVideoProgress(
    state: SeekBarState,
    transform: String,
    benchmarks: List<Float>,
    sequence: String,
    fromUserChange: (Float) -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(modifier = modifier) {
        // SpaceBetween with a weighted first text pushes the time to the right edge whatever the
        // sequence's length.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Takes the width the time text leaves over and is cut to one line with an ellipsis,
            // so a long sequence never pushes the time off the row.
            Text(
                text = sequence,
                modifier = Modifier.weight(1f),
                color = Color.White,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
                style = MaterialTheme.typography.body2,
            )
            Text(text = transform, color = Color.White, style = MaterialTheme.typography.body2.bold)
        }
        // The bar and the row above both fill the column's width, so the two texts line up with
        // the bar's start and end.
        SeekBar(
            state = state,
            onProgressChange = fromUserChange,
            modifier = Modifier.fillMaxWidth(),
            ticks = benchmarks,
        )
    }
}
