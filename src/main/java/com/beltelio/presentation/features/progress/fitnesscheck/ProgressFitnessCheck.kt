/*
 * Renders the fitness-check card of a progress section as a fixed-height card with a cropped
 * background image under a clickable text box. Only the first item of the section is read. With no
 * item the box shows a start prompt and an action hint. Otherwise it shows a heading, the level
 * title resolved from the item's qualitative score, and the target date. Taps on the box go
 * straight to the caller's callback.
 */
package com.beltelio.presentation.features.progress.fitnesscheck

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.material.Card
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.BiasAlignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.beltelio.compose.theme.bold
import com.beltelio.presentation.common.resources.getFitnessCheckLevelTitleStr
import com.beltelio.presentation.features.progress.common.ProgressSection
import com.beltelio.presentation.features.progress.presentation.ProgressFitnessCheckPresentation
import com.beltelio.presentation.features.progress.presentation.ProgressSectionPresentation
import com.beltelio.shared.R

/**
 * With BiasAlignment, horizontal -1 is the start edge, and vertical -0.6 leaves 20% of the free
 * height above the text ((1 + -0.6) / 2 = 0.2). The level title therefore sits between the top
 * heading and the bottom date.
 */
private const val BIAS_VERTICAL = -0.6f
private const val BIAS_HORIZONTAL = -1f

/**
 * Passes the section, modifier and padding to ProgressSection unchanged and fills its content slot
 * with the card. onFitnessCheckClick is invoked for both the empty and the filled state.
 */
@Composable
fun ProgressFitnessCheckSection(
    section: ProgressSectionPresentation<ProgressFitnessCheckPresentation>,
    onFitnessCheckClick: () -> Unit,
    modifier: Modifier = Modifier,
    values: PaddingValues = PaddingValues(0.dp)
) {

    // The card height is fixed at 145 dp, so the three texts and their 16 dp padding must fit
    // inside it.
    ProgressSection(section, modifier, values) {

        Card(
            modifier = Modifier
                .height(145.dp)
                .fillMaxWidth(),
            shape = MaterialTheme.shapes.medium.copy(CornerSize(4.dp)),
            elevation = dimensionResource(id = R.dimen.card_elevation),
        ) {

            // The card stacks its children, so drawing the image first keeps it behind the texts.
            // The image is decorative and has no content description.
            Image(
                painter = painterResource(de.beltelio.app.beltelio.R.drawable.background_fitnesscheck_card),
                contentDescription = null,
                contentScale = ContentScale.Crop
            )

            Box(
                modifier = Modifier
                    .clickable { onFitnessCheckClick() },
            ) {

                // An empty items list gives null here and selects the start-prompt branch. Any
                // items after the first are ignored.
                val currentLevel = section.items.firstOrNull()

                if (currentLevel == null) {

                    Text(
                        text = stringResource(id = R.string.fitness_check_start_card),
                        modifier = Modifier
                            .padding(16.dp)
                            .align(Alignment.TopStart),
                        color = MaterialTheme.colors.onSurface,
                        style = MaterialTheme.typography.subtitle1.bold
                    )

                    Text(
                        text = stringResource(id = R.string.fitness_check_action_card),
                        modifier = Modifier
                            .padding(16.dp)
                            .align(Alignment.BottomStart),
                        color = MaterialTheme.colors.onSurface,
                        style = MaterialTheme.typography.body2.bold
                    )
                } else {

                    // Uses the same padding and start alignment as the empty state, so both states
                    // line up on the card.
                    Text(
                        text = stringResource(id = R.string.fitness_check_your_level),
                        modifier = Modifier
                            .padding(16.dp)
                            .align(Alignment.TopStart),
                        color = MaterialTheme.colors.onSurface,
                        style = MaterialTheme.typography.body2.bold
                    )

                    // Falls back to the raw qualitative score when no title string is found for
                    // it. The card therefore always shows some text rather than nothing.
                    val qualifierName = getFitnessCheckLevelTitleStr(currentLevel.qualitativeScore)
                        ?: currentLevel.qualitativeScore
                    Text(
                        text = qualifierName,
                        modifier = Modifier
                            .padding(16.dp)
                            .align(BiasAlignment(BIAS_HORIZONTAL, BIAS_VERTICAL)),
                        color = MaterialTheme.colors.onSurface,
                        style = MaterialTheme.typography.subtitle1.bold
                    )

                    // The target date is shown exactly as the presentation object holds it, with
                    // no formatting here.
                    Text(
                        text = currentLevel.targetDate,
                        modifier = Modifier
                            .padding(16.dp)
                            .align(Alignment.BottomStart),
                        color = MaterialTheme.colors.onSurface,
                        style = MaterialTheme.typography.body2.bold
                    )
                }
            }
        }
    }
}
