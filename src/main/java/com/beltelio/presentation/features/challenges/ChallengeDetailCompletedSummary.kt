/*
 * Renders the summary for a completed challenge: an optional bold title above a card with three
 * icon rows for the community total, the completion time and the user's own contribution. The
 * public composable builds each subtitle string and passes the icon, title resource and subtitle
 * to the private row composable, which lays them out.
 */
package com.beltelio.presentation.features.challenges

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.material.Card
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.beltelio.compose.theme.bold
import com.beltelio.presentation.common.extensions.localeFormat
import com.beltelio.shared.R

/**
 * Each amount goes through localeFormat and then gets a space and metricName appended.
 */
@Composable
fun ChallengeDetailCompletedSummary(
    isTitleVisible: Boolean,
    metricName: String,
    communityProgress: Int,
    individualProgress: Int,
    completionDurationDays: Int,
    modifier: Modifier
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        // When the title is hidden, the card is the column's first child, so no 16 dp gap appears
        // above it.
        if (isTitleVisible) {
            Text(
                stringResource(R.string.challenges_summary_title),
                color = MaterialTheme.colors.onSurface,
                style = MaterialTheme.typography.subtitle1.bold
            )
        }
        // Keeps the theme's medium shape but overrides its corners with an 8 dp radius.
        Card(
            shape = MaterialTheme.shapes.medium.copy(CornerSize(8.dp)),
            elevation = dimensionResource(R.dimen.card_elevation)
        ) {
            Column(
                modifier = Modifier
                    .padding(32.dp)
                    .fillMaxWidth(),
                verticalArrangement = Arrangement.spacedBy(32.dp)
            ) {
                // This icon comes from the app module's R, while the titles and the duration icon
                // come from the shared R, so each id must exist in the module it is read from.
                CompletedSummaryRow(
                    de.beltelio.app.beltelio.R.drawable.ic_globe,
                    R.string.challenges_summary_achievement,
                    (communityProgress.localeFormat() + " " + metricName)
                )
                // The day count is passed twice: once to select the plural form and once as the
                // format argument, so 1 and 5 pick different forms and both show the number.
                CompletedSummaryRow(
                    R.drawable.ic_duration_workout,
                    R.string.challenges_summary_timeframe,
                    pluralStringResource(
                        R.plurals.days_numbered_with_space,
                        completionDurationDays,
                        completionDurationDays
                    )
                )
                CompletedSummaryRow(
                    de.beltelio.app.beltelio.R.drawable.ic_jigsaw,
                    R.string.challenges_summary_contribution,
                    (individualProgress.localeFormat() + " " + metricName)
                )
            }
        }
    }
}

/**
 * One summary line: a 24 dp icon, then a column with the title above the subtitle, separated by 16
 * dp.
 */
@Composable
private fun CompletedSummaryRow(
    @DrawableRes drawableRes: Int,
    @StringRes titleRes: Int,
    subtitle: String
) {
    Row(
        horizontalArrangement = Arrangement.spacedBy(16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The top alignment overrides the row's vertical centering, so the icon lines up with the
        // title line. A null contentDescription marks it as decorative.
        Icon(
            painterResource(drawableRes),
            contentDescription = null,
            Modifier
                .size(24.dp)
                .align(Alignment.Top),
            tint = MaterialTheme.colors.onSurface
        )
        Column(
            verticalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            Text(
                stringResource(titleRes),
                color = MaterialTheme.colors.onSurface,
                style = MaterialTheme.typography.subtitle1.bold
            )
            // The primary color sets the value apart from the onSurface title.
            Text(
                subtitle,
                color = MaterialTheme.colors.primary,
                style = MaterialTheme.typography.body2.bold
            )
        }
    }
}
