/*
 * Shows one day's challenge set as a bold title above a ChallengeCardRow, with both taken from the
 * TodayChallenges model. The composable is a ScreenScope extension: it insets only the title with
 * horizontalPadding and gives the card row full width. Card clicks go to the caller unchanged.
 */
package com.beltelio.presentation.features.today.widgets

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.beltelio.common.models.Challenge
import com.beltelio.common.models.TodayChallenges
import com.beltelio.compose.theme.bold
import com.beltelio.compose.toolkit.ScreenScope
import com.beltelio.presentation.features.challenges.ChallengeCardRow

@Composable
fun ScreenScope.TodayChallenges(
    todayChallenges: TodayChallenges,
    onChallengeCardClick: (String, Challenge.Type) -> Unit,
    modifier: Modifier
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        // Only the title is inset horizontally. The card row below stays edge to edge.
        Text(
            text = todayChallenges.title,
            modifier = Modifier.padding(horizontal = horizontalPadding),
            color = MaterialTheme.colors.onSurface,
            style = MaterialTheme.typography.h6.bold
        )
        // onChallengeCardClick is passed through as is, so its String and Challenge.Type arguments
        // are whatever ChallengeCardRow supplies.
        ChallengeCardRow(
            challenges = todayChallenges.challenges,
            onClick = onChallengeCardClick,
            modifier = Modifier.fillMaxWidth()
        )
    }
}
