/*
 * Renders a progress-plan panel: one row per ProgressPlanPresentation, then a horizontal divider
 * and a row of two equal-width text buttons for seeing the timeline and editing the plan.
 * ProgressPlanPrograms drives the layout and hands each item to Program. Program derives a status
 * line and a ring fill from the item's completed and total counts. It shows either an infinity
 * icon or a rounded-down percent inside the ring. Both button clicks are passed straight through
 * to the caller's callbacks, and the file keeps no state of its own.
 */
package com.beltelio.presentation.features.progress.plansettings

import androidx.annotation.StringRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.beltelio.compose.misc.quantityString
import com.beltelio.compose.theme.alpha10
import com.beltelio.compose.theme.bold
import com.beltelio.compose.theme.onBackgroundSecondary
import com.beltelio.compose.toolkit.Divider
import com.beltelio.compose.toolkit.DividerStyle
import com.beltelio.compose.toolkit.diagrams.CircularDiagram
import com.beltelio.presentation.features.progress.presentation.ProgressPlanPresentation

import de.beltelio.app.beltelio.R

import java.util.Locale

/**
 * Fill used for the ring when a program is infinite or its completed/total ratio is not a finite
 * number.
 */
private const val Hundred = 100f

/**
 * Flat 48dp-high text button with no inner padding, so its width comes only from the weight the
 * caller gives it. The label is upper-cased with Locale.ROOT so the casing does not change with
 * the device language. The text colour is set on Text itself, so the translucent contentColor does
 * not tint the label.
 */
@Composable
private fun Button(
    @StringRes resId: Int,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    TextButton(
        onClick = onClick,
        modifier = modifier.height(48.dp),
        colors = ButtonDefaults.textButtonColors(
            contentColor = Color.Black.alpha10,
        ),
        contentPadding = PaddingValues(0.dp),
    ) {
        Text(
            text = stringResource(resId).uppercase(Locale.ROOT),
            color = MaterialTheme.colors.onBackground,
            style = MaterialTheme.typography.button.bold,
        )
    }
}

@Composable
private fun Program(
    presentation: ProgressPlanPresentation,
    modifier: Modifier = Modifier,
) {
    // Destructuring is by position, so these six names must stay in the same order as the
    // presentation's component functions.
    val (color, title, isToday, isInfinite, totalCount, completedCount) = presentation
    // Description
    val description = when {
        // Paused is checked first, so a paused infinite program shows the paused text rather than
        // its workout count.
        presentation.isPaused -> stringResource(R.string.profile_plan_paused)
        presentation.isInfinite -> quantityString(R.plurals.workouts_completed, completedCount, completedCount)
        else -> stringResource(R.string.profile_plan_completed, completedCount, totalCount)
    }
    // Percentage
    val accent = if (isToday) MaterialTheme.colors.onBackgroundSecondary else Color(color)
    // A totalCount of 0 gives NaN when completedCount is also 0, and Infinity otherwise. For
    // example, 3 of 4 gives 0.75.
    val value = (completedCount.toFloat() / totalCount.toFloat())
    // Any non-finite ratio or infinite program falls back to Hundred; every other case passes the
    // raw ratio through unchanged.
    val percentage = if (isInfinite || value.isNaN() || value.isInfinite()) Hundred else value

    Row(modifier, verticalAlignment = Alignment.CenterVertically) {
        CircularDiagram(
            primaryColor = accent,
            secondaryColor = Color.Black.alpha10,
            percentage = percentage,
            modifier = Modifier.size(65.dp),
            strokeWidth = 12f,
        ) {
            if (isInfinite) {
                Image(
                    painter = painterResource(R.drawable.ic_infinity),
                    contentDescription = null,
                    modifier = Modifier.padding(2.dp),
                    alignment = Alignment.Center,
                    contentScale = ContentScale.FillWidth,
                    colorFilter = ColorFilter.tint(accent),
                )
            } else {
                // Uses the raw ratio, not percentage, and truncates it: 2 of 3 gives 0.666…, which
                // displays as "66%".
                Text(
                    text = "${(value * 100f).toInt()}%",
                    color = accent,
                    style = MaterialTheme.typography.button.bold,
                )
            }
        }

        Column(
            modifier = Modifier.padding(start = 16.dp),
            verticalArrangement = Arrangement.spacedBy(2.dp)
        ) {
            Text(
                text = title,
                color = if (isToday) MaterialTheme.colors.onBackgroundSecondary
                else MaterialTheme.colors.onBackground,
                style = MaterialTheme.typography.subtitle1.bold
            )
            Text(
                text = description,
                color = MaterialTheme.colors.onBackgroundSecondary,
                style = MaterialTheme.typography.button.bold
            )
        }
    }
}

@Composable
fun ProgressPlanPrograms(
    data: List<ProgressPlanPresentation>,
    onEditPlan: () -> Unit,
    onSeeTimeline: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Rows keep the list's order. An empty list renders only the divider and the buttons.
    Column(
        modifier = modifier.padding(top = 12.dp),
        horizontalAlignment = Alignment.Start
    ) {
        // Programs
        data.forEach {
            Program(
                presentation = it,
                modifier = Modifier.padding(horizontal = 16.dp, vertical = 10.dp),
            )
        }

        // Buttons
        Spacer(Modifier.height(16.dp))
        Divider(
            color = Color.Black.alpha10,
            style = DividerStyle.Horizontal(1.dp),
            modifier = Modifier.padding(horizontal = 16.dp),
        )
        // IntrinsicSize.Min caps the row at the buttons' height, so the vertical divider matches
        // the buttons instead of stretching to fill the available space.
        Row(
            Modifier
                .fillMaxWidth()
                .height(IntrinsicSize.Min)
        ) {
            // Equal weights split the width evenly between the two buttons on either side of the
            // 1dp divider.
            Button(
                resId = com.beltelio.shared.R.string.see_timeline,
                onClick = onSeeTimeline,
                modifier = Modifier.weight(1f),
            )
            Divider(
                color = Color.Black.alpha10,
                style = DividerStyle.Vertical(1.dp)
            )
            Button(
                resId = com.beltelio.shared.R.string.profile_plan_edit,
                onClick = onEditPlan,
                modifier = Modifier.weight(1f),
            )
        }
    }
}
