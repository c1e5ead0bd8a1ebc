/*
 * Shows a row's title above a horizontally scrolling list of workout cards, with spacing chosen by
 * device class. The title and the list share the caller's horizontal padding. A details tap on a
 * card passes the workout itself, and a play tap passes the workout's id plus its position in the
 * row.
 */
package com.beltelio.presentation.features.challenges

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.beltelio.common.models.ChallengeDetail
import com.beltelio.common.models.Workout
import com.beltelio.compose.theme.bold
import com.beltelio.compose.theme.isTablet

/**
 * Phone and tablet use the same two spacing values in swapped order.
 */
private val mobileDimensions = WorkoutRowScreenDimensions(
    16.dp,
    12.dp
)

private val tabletDimensions = WorkoutRowScreenDimensions(
    12.dp,
    16.dp
)

@Composable
fun ChallengeDetailWorkoutRow(
    workoutRow: ChallengeDetail.WorkoutRow,
    horizontalPadding: Dp,
    onPlayClick: (Workout.Id, Int) -> Unit,
    onOpenDetailsClick: (Workout) -> Unit
) {
    val dimensions = if (isTablet()) {
        tabletDimensions
    } else {
        mobileDimensions
    }
    // The vertical spacing is the gap between the title and the card list.
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.spacedBy(dimensions.verticalSpacing),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            modifier = Modifier
                .padding(horizontal = horizontalPadding),
            text = workoutRow.title,
            color = MaterialTheme.colors.onSurface,
            style = MaterialTheme.typography.h2.bold
        )

        // The padding is set as content padding rather than as a modifier, so it pads the first
        // and last cards while still letting cards scroll through the padded edges.
        LazyRow(
            contentPadding = PaddingValues(horizontal = horizontalPadding),
            horizontalArrangement = Arrangement.spacedBy(dimensions.horizontalSpacing)
        ) {
            // The play position is found with indexOf at tap time. For workouts A, B, C, tapping B
            // sends index 1. A workout equal to an earlier one sends that earlier index.
            items(
                items = workoutRow.workouts
            ) { workout ->
                ChallengeDetailWorkout(
                    workout = workout,
                    onPlayClick = { onPlayClick(workout.id, workoutRow.workouts.indexOf(workout)) },
                    onOpenDetailsClick = { onOpenDetailsClick(workout) }
                )
            }
        }
    }
}
