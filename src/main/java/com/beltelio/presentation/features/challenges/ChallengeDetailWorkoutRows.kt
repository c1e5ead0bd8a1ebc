/*
 * Renders a challenge's workout rows as a vertical stack, one titled row for each row that has
 * workouts. Each workout becomes a row item built from its row presentation. Play and details taps
 * are forwarded to the caller's callbacks, and play also reports the workout's position within its
 * row.
 */
package com.beltelio.presentation.features.challenges

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.beltelio.common.models.ChallengeDetail
import com.beltelio.common.models.Workout
import com.beltelio.compose.toolkit.ScreenScope
import com.beltelio.presentation.features.fitness.compose.WorkoutRowItem
import com.beltelio.presentation.features.fitness.compose.WorkoutsRow
import com.beltelio.presentation.features.fitness.compose.toRowItemPresentation

/**
 * Being a ScreenScope extension, it can only be called with a ScreenScope receiver.
 */
@Composable
fun ScreenScope.ChallengeDetailWorkoutsRows(
    workoutRows: List<ChallengeDetail.WorkoutRow>,
    onPlayClick: (Workout.Id, indexInRow: Int) -> Unit,
    onOpenDetailsClick: (workout: Workout) -> Unit
) {
    // Rows sit 32dp apart below a 16dp top inset.
    Column(
        verticalArrangement = Arrangement.spacedBy(32.dp),
        horizontalAlignment = Alignment.Start,
        modifier = Modifier
            .padding(top = 16.dp)
    ) {
        // Rows without workouts are dropped, so no title shows without items; if every row is
        // empty, only the padded, empty column remains.
        workoutRows
            .filter { it.workouts.isNotEmpty() }
            .forEach { row ->
                WorkoutsRow(
                    title = row.title,
                    horizontalPadding = horizontalPadding
                ) {
                    // The index restarts at 0 in each row, so the third workout of any row reports
                    // 2.
                    itemsIndexed(row.workouts) { index, workout ->
                        WorkoutRowItem(
                            workout = workout.toRowItemPresentation(),
                            onPlayClick = { onPlayClick(workout.id, index) },
                            onOpenDetailsClick = { onOpenDetailsClick(workout) }
                        )
                    }
                }
            }
    }
}
