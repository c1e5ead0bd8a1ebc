/*
 * Renders the Today screen's recommendations block: a header row with a title and a tappable
 * see-timeline label, a subtitle, and a horizontally scrolling row with one card per promoted
 * program. For each program it reads the background and logo image URLs, the goal name and colour,
 * and the week count, then passes them to TodayPromotedProgramCard along with the shared isPremium
 * flag. No navigation happens here. Taps are reported upward through onSeeTimelineClick and
 * onProgramClick, and the latter receives the tapped Program.
 */
package com.beltelio.presentation.features.today.widgets

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.beltelio.common.models.Program
import com.beltelio.compose.theme.bold
import com.beltelio.compose.theme.isTablet
import com.beltelio.shared.R

@Composable
fun TodayPromotedPrograms(
    promotedPrograms: List<Program>,
    isPremium: Boolean,
    screenPadding: PaddingValues,
    modifier: Modifier,
    onSeeTimelineClick: () -> Unit,
    onProgramClick: (program: Program) -> Unit,
) {
    // Tablets get a wider gap between cards; the edge padding of the row is unaffected and still
    // comes from screenPadding.
    val dimensBetweenCards = if (isTablet()) 12.dp else 8.dp
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        // screenPadding is applied as plain padding to the header and subtitle but as
        // contentPadding on the LazyRow, so the cards can scroll to the screen edge while the
        // first and last cards still line up with the text above.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(screenPadding),
            horizontalArrangement = Arrangement.SpaceBetween,
        ) {
            Text(
                text = stringResource(R.string.our_recommendations),
                style = MaterialTheme.typography.subtitle1.bold,
                color = MaterialTheme.colors.onBackground,
            )
            // clickable comes before padding, so the 4.dp padding sits inside the tap area and
            // enlarges it.
            Text(
                text = stringResource(R.string.see_timeline).uppercase(),
                style = MaterialTheme.typography.body1.bold,
                modifier = Modifier
                    .clickable { onSeeTimelineClick() }
                    .padding(4.dp),
                color = MaterialTheme.colors.onBackground,
            )
        }

        Text(
            text = stringResource(R.string.try_one_of_these_next),
            style = MaterialTheme.typography.body1,
            modifier = Modifier
                .fillMaxWidth()
                .padding(screenPadding),
            color = MaterialTheme.colors.onBackground,
        )

        LazyRow(
            horizontalArrangement = Arrangement.spacedBy(dimensBetweenCards),
            contentPadding = screenPadding,
        ) {
            // An empty list still shows the header and subtitle, with an empty row beneath.
            items(promotedPrograms) { promotedProgram ->
                val programBackground = promotedProgram.image.background.medium.toString()
                val programLogoBackground = promotedProgram.image.logo.rectUrl.toString()
                val goalName = promotedProgram.goal.name
                // goal.color goes straight into the Color constructor, so it must already be an
                // encoded colour value.
                val goalColor = Color(promotedProgram.goal.color)
                val weeks = promotedProgram.durationInWeeks
                TodayPromotedProgramCard(programBackground, programLogoBackground, goalName,
                    goalColor, weeks, isPremium, Modifier.fillParentMaxWidth()) {
                    onProgramClick(promotedProgram)
                }
            }
        }
    }
}
