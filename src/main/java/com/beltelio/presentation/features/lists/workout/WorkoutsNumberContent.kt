/*
 * Shows the workout count as pluralized text inside a column, taking the column's weighted space;
 * nothing is drawn when the count is zero or negative.
 */
package com.beltelio.presentation.features.lists.workout

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.pluralStringResource
import de.beltelio.app.beltelio.R

/**
 * Keeps the ColumnScope so weight can be applied outside the column's own content lambda.
 */
class WorkoutsNumberContent(
    private val workoutsCount: Int,
    private val thisColumn: ColumnScope,
) {
    @Composable
    operator fun invoke() {
        if (workoutsCount > 0) {
            Text(
                modifier = with(thisColumn) { Modifier.weight(1f) },
                text = pluralStringResource(
                    id = R.plurals.workouts_number,
                    workoutsCount,
                    workoutsCount,
                ),
            )
        }
    }
}
