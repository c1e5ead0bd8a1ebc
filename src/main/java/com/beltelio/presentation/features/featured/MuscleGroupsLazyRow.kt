/*
 * Adds one MuscleGroupCard to a lazy list for each muscle group, turning a tap into an
 * OpenWorkoutList event sent through the callback.
 */
package com.beltelio.presentation.features.featured

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.ui.res.painterResource

import com.beltelio.common.models.Sorting
import com.beltelio.compose.misc.Callback
import com.beltelio.presentation.features.fitness.compose.FitnessWorkoutsRowPresentation

/**
 * This extends LazyListScope, so it can only be called inside a lazy list's content block.
 */
fun LazyListScope.muscleGroups(
    muscleGroups: List<FitnessWorkoutsRowPresentation.MuscleGroupsRow.MuscleGroup>,
    callback: Callback<WorkoutsHomeScreenEvent>,
    rowId: String,
) {
    // No key is given, so items are tracked by their position in the list.
    items(
        muscleGroups,
    ) { group ->
        MuscleGroupCard(
            title = group.name,
            iconPainter = painterResource(id = group.iconRes),
            onClick = {
                callback.submit(
                    WorkoutsHomeScreenEvent.OpenWorkoutList(
                        group.query,
                        Sorting.default,
                        rowId,
                    ),
                )
            },
        )
    }
}
