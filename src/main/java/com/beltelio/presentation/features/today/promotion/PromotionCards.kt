/*
 * Three public composables each fill one private PromotionCard with a background drawable and a
 * title and subtitle, and pass the caller's click handlers and modifier through unchanged.
 * PromotionCard places the two texts and a close button over a full-width image inside a clickable
 * Card. Tapping the card body calls onClick, while the close icon calls onCloseClick. No state is
 * kept here, so the caller decides what opening or dismissing a card does.
 */
package com.beltelio.presentation.features.today.promotion

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.material.Card
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.beltelio.compose.theme.bold
import com.beltelio.shared.R as UiR
import de.beltelio.app.beltelio.R

@Composable
fun FitnessCheckPromotionCard(
    scoreString: String?,
    dateString: String?,
    onClick: () -> Unit,
    onCloseClick: () -> Unit,
    modifier: Modifier,
) {
    // With a score, the title is the level string formatted with that score; a null score falls
    // back to the start prompt. The subtitle is chosen on its own: dateString as given when
    // present, otherwise the action prompt. So a score with no date shows the level title above
    // the action text.
    PromotionCard(
        backgroundRes = R.drawable.background_fitnesscheck_card,
        title = scoreString?.let { stringResource(UiR.string.fitness_check_your_level_is_card, scoreString) }
            ?: stringResource(UiR.string.fitness_check_start_card),
        subtitle = dateString ?: stringResource(UiR.string.fitness_check_action_card),
        onClick = onClick,
        onCloseClick = onCloseClick,
        modifier = modifier
    )
}

@Composable
fun NutritionPromotionCard(
    onClick: () -> Unit,
    onCloseClick: () -> Unit,
    modifier: Modifier,
) {
    PromotionCard(
        backgroundRes = R.drawable.background_nutrition_card,
        title = stringResource(UiR.string.nutrition_start_card),
        subtitle = stringResource(UiR.string.nutrition_action_card),
        onClick = onClick,
        onCloseClick = onCloseClick,
        modifier = modifier
    )
}

@Composable
fun TwoProgramsPromotionCard(
    onClick: () -> Unit,
    onCloseClick: () -> Unit,
    modifier: Modifier,
) {
    PromotionCard(
        backgroundRes = R.drawable.background_two_programs_card,
        title = stringResource(UiR.string.two_programs_start_card),
        subtitle = stringResource(UiR.string.two_programs_action_card),
        onClick = onClick,
        onCloseClick = onCloseClick,
        modifier = modifier
    )
}

/**
 * The opt-in covers the Card overload that takes onClick, which makes the whole card surface
 * clickable.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
private fun PromotionCard(
    @DrawableRes backgroundRes: Int,
    title: String,
    subtitle: String,
    onClick: () -> Unit,
    onCloseClick: () -> Unit,
    modifier: Modifier
) {
    Card(
        modifier = modifier,
        shape = MaterialTheme.shapes.medium.copy(CornerSize(4.dp)),
        elevation = dimensionResource(UiR.dimen.card_elevation),
        onClick = onClick,
    ) {
        // The Box stacks its children so the texts and the close button overlay the image; its
        // height follows the tallest child, normally the image.
        Box(
            modifier = Modifier.fillMaxWidth()
        ) {
            Image(
                painter = painterResource(backgroundRes),
                contentDescription = null,
                modifier = Modifier
                    .fillMaxWidth(),
                contentScale = ContentScale.Crop,
            )
            // The two padding calls add up to a 16dp inset from the top and the start edge, which
            // keeps the title clear of the card's rounded corner.
            Text(
                modifier = Modifier
                    .padding(top = 16.dp)
                    .padding(start = 16.dp)
                    .align(Alignment.TopStart),
                text = title,
                color = MaterialTheme.colors.onSurface,
                style = MaterialTheme.typography.h6.bold,
            )
            // Aligned to the bottom start corner, so the subtitle stays at the foot of the image
            // whatever the title's length.
            Text(
                modifier = Modifier
                    .padding(bottom = 16.dp)
                    .padding(start = 16.dp)
                    .align(Alignment.BottomStart),
                text = subtitle,
                color = MaterialTheme.colors.onSurface,
                style = MaterialTheme.typography.body2.bold,
            )

            // The IconButton handles its own taps, so pressing it runs onCloseClick rather than
            // the card's onClick.
            IconButton(
                modifier = Modifier.align(Alignment.TopEnd),
                onClick = onCloseClick
            ) {
                Icon(
                    imageVector = Icons.Default.Close,
                    contentDescription = null,
                    tint = MaterialTheme.colors.onSurface
                )
            }
        }
    }
}
