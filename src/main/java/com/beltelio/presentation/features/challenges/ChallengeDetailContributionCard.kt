/*
 * Shows how many units the user has completed toward a challenge as an elevated card. A
 * primary-tinted jigsaw icon sits to the left of a title-and-subtitle column, and both are
 * vertically centered in one row. The caller supplies only the count, the metric label and the
 * outer modifier.
 */
package com.beltelio.presentation.features.challenges

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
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
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.beltelio.compose.theme.bold
import com.beltelio.shared.R

@Composable
fun ChallengeDetailContributionCard(
    completed: Int,
    metricNameCapitalized: String,
    modifier: Modifier
) {
    // Elevation comes from a dimension resource, so it can differ per resource qualifier instead
    // of being fixed in code.
    val cardElevation = dimensionResource(id = R.dimen.card_elevation)

    Card(
        modifier = modifier,
        shape = MaterialTheme.shapes.medium.copy(all = CornerSize(8.dp)),
        elevation = cardElevation
    ) {
        Row(
            modifier = Modifier.padding(horizontal = 16.dp, vertical = 12.dp),
            horizontalArrangement = Arrangement.spacedBy(16.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The drawable is referenced through a fully qualified R class because the imported R
            // points to the shared module's resources.
            Icon(
                painter = painterResource(id = de.beltelio.app.beltelio.R.drawable.ic_jigsaw),
                contentDescription = null,
                modifier = Modifier.size(32.dp),
                tint = MaterialTheme.colors.primary
            )

            Column(
                verticalArrangement = Arrangement.spacedBy(8.dp),
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = stringResource(id = R.string.challenges_contribution_title),
                    color = MaterialTheme.colors.primary,
                    style = MaterialTheme.typography.subtitle1.bold
                )
                // Format arguments fill the string's placeholders in order, first the completed
                // count and then the metric label. For example, 3 and "Steps" are inserted in that
                // order.
                Text(
                    text = stringResource(
                        id = R.string.challenges_contribution_subtitle,
                        completed,
                        metricNameCapitalized
                    ),
                    color = MaterialTheme.colors.onSurface,
                    style = MaterialTheme.typography.body2.bold
                )
            }
        }
    }
}
