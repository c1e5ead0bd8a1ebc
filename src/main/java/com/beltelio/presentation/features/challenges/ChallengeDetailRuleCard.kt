/*
 * Renders a challenge's rules as a titled section: a bold heading above one elevated card that
 * stacks one row per rule. ChallengeDetailRuleCard passes each rule's image URL and title to the
 * private RuleRow, which lays them out side by side.
 */
package com.beltelio.presentation.features.challenges

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.material.Card
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.beltelio.common.models.ChallengeDetail
import com.beltelio.compose.theme.bold
import com.beltelio.compose.toolkit.AsyncImage
import com.beltelio.shared.R

/**
 * The caller's modifier applies only to the outer column, which spaces the heading and card 16dp
 * apart. Rules appear in list order.
 */
@Composable
fun ChallengeDetailRuleCard(
    rules: List<ChallengeDetail.Rule>,
    modifier: Modifier
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = stringResource(id = R.string.challenges_rules_title),
            color = MaterialTheme.colors.onSurface,
            style = MaterialTheme.typography.h6.bold
        )

        // Keeps the theme's medium shape but sets all four corners to an 8dp radius.
        Card(
            shape = MaterialTheme.shapes.medium.copy(CornerSize(8.dp)),
            elevation = dimensionResource(id = R.dimen.card_elevation)
        ) {
            Column(
                modifier = Modifier.padding(16.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // An empty list still draws the card, holding only its padding. No spacing is set
                // between rows here, so each row's own padding separates them.
                rules.forEach { rule ->
                    RuleRow(
                        imageUrl = rule.imageUrl,
                        title = rule.title
                    )
                }
            }
        }
    }
}

@Composable
private fun RuleRow(
    imageUrl: String?,
    title: String,
) {
    // This 16dp adds to the column's 16dp, so content sits 32dp from the card edge and adjacent
    // rows are 32dp apart.
    Row(
        modifier = Modifier.padding(16.dp),
        horizontalArrangement = Arrangement.spacedBy(16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Show the rule's image
        AsyncImage(
            model = imageUrl,
            modifier = Modifier.size(24.dp),
            alignment = Alignment.Center,
            contentScale = ContentScale.Fit
        )
        // Show the rule's title
        Text(
            text = title,
            modifier = Modifier.fillMaxWidth(),
            color = MaterialTheme.colors.onSurface,
            style = MaterialTheme.typography.body1
        )
    }
}
