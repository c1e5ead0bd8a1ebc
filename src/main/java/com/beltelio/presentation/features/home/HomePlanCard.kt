/*
 * Draws a plan progress card with two tap targets. The upper area calls onClick and holds the
 * progress icon, an optional paused chip and the plan's metadata. The row below a divider calls
 * onEditClick. Progress is derived from completed and total once per composition and handed to
 * both the icon and the metadata, together with a flag telling whether it could be computed at
 * all.
 */
package com.beltelio.presentation.features.home

import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.material.Card
import androidx.compose.material.Divider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.dp
import com.beltelio.compose.theme.bold
import com.beltelio.compose.toolkit.chips.Chip
import com.beltelio.presentation.features.fitness.compose.PlanCardIcon
import com.beltelio.presentation.features.fitness.compose.PlanCardMetaData
import com.beltelio.shared.R

/**
 * Single-line h6 label taken from the app module's string resources, cut with an ellipsis when it
 * is too long.
 */
private val pausedLabel: @Composable () -> Unit = {
    Text(
        text = stringResource(id = de.beltelio.app.beltelio.R.string.flag_paused),
        overflow = TextOverflow.Ellipsis,
        maxLines = 1,
        style = MaterialTheme.typography.h6
    )
}

@Composable
fun HomePlanCard(
    title: String,
    total: Int,
    completed: Int,
    tint: Color,
    isPaused: Boolean,
    onEditClick: () -> Unit,
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
) {
    // Medium theme shape with every corner set to 8 dp, and elevation from a shared dimension
    // resource.
    Card(
        modifier = modifier,
        shape = MaterialTheme.shapes.medium.copy(CornerSize(8.dp)),
        backgroundColor = MaterialTheme.colors.surface,
        elevation = dimensionResource(R.dimen.card_elevation)
    ) {
        // Float division: 3 of 12 gives 0.25. With a total of 0, zero completed gives NaN and any
        // nonzero count gives an infinity.
        val progress = completed.toFloat().div(total)
        // Either non-finite result is flagged as indeterminate, so a zero total reaches
        // PlanCardIcon and PlanCardMetaData as a flag rather than only as an unusable fraction.
        val isIndeterminate = progress.isNaN() || progress.isInfinite()

        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.Start
        ) {
            // Clickable is applied before padding, so the whole padded area, not just the content,
            // responds to onClick.
            Column(
                modifier = Modifier
                    .clickable(onClick = onClick)
                    .padding(12.dp)
            ) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                ) {
                    PlanCardIcon(
                        tint = tint,
                        isInfinite = isIndeterminate,
                        percent = progress
                    )
                    // The weighted spacer pushes the paused chip to the end of the row.
                    Spacer(Modifier.weight(1f))
                    // The chip shows the literal text Paused.
                    if (isPaused) {
                        Chip(
                            backgroundColor = MaterialTheme.colors.error,
                            contentColor = MaterialTheme.colors.onError,
                            content = { Text("Paused") }
                        )
                    }
                }
                Spacer(Modifier.height(4.dp))
                PlanCardMetaData(
                    title,
                    isIndeterminate,
                    completed,
                    total
                )
            }
            // A 1 dp line in 10% black, inset 12 dp on both sides, separates the two tap targets.
            Divider(
                modifier = Modifier
                    .padding(horizontal = 12.dp),
                color = Color.Black.copy(alpha = 0.1f),
                thickness = 1.dp
            )
            // Full-width tap target for editing, with the label centered in bold button style.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable(onClick = onEditClick)
                    .padding(12.dp),
                contentAlignment = Alignment.Center
            ) {
                Text(
                    text = stringResource(R.string.home_program_edit),
                    color = MaterialTheme.colors.onSurface,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = MaterialTheme.typography.button.bold
                )
            }
        }
    }
}
