/*
 * Renders the workout-target cards on the progress screen with Jetpack Compose. There are three of
 * them: a progress card, a locked card and a prompt to set a target. TargetCard wraps
 * TargetCardDiagram. That function turns the current and target workout counts into a fill ratio
 * and picks the tablet or mobile size set. It passes the ratio both to the indicator, which shows
 * a circle or an animation once the target is reached, and to getTargetProgress, which picks the
 * subtitle. The cards keep no state of their own, and every click is reported through callbacks
 * supplied by the caller.
 */
package com.beltelio.presentation.features.progress

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredSize
import androidx.compose.foundation.layout.requiredWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Card
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle

import com.airbnb.lottie.compose.LottieCompositionSpec
import com.beltelio.compose.theme.bold
import com.beltelio.compose.theme.Grey03
import com.beltelio.compose.theme.isTablet
import com.beltelio.compose.theme.onBackgroundSecondary
import com.beltelio.compose.theme.PrimaryLight
import com.beltelio.compose.toolkit.Lottie
import com.beltelio.compose.toolkit.diagrams.CircularDiagram
import com.beltelio.presentation.features.progress.presentation.ProgressTargetPresentation
import com.beltelio.shared.R

/**
 * Size set for phones. TargetCardDiagram chooses between this and the tablet set on each
 * composition, through isTablet().
 */
private val mobileDimensions = TargetScreenDimensions(
    26.dp,
    12.dp,
    28.dp,
    14f,
    34.dp,
)
/**
 * Size set for tablets, read through the same TargetScreenDimensions fields as the phone set.
 */
private val tabletDimensions = TargetScreenDimensions(
    30.dp,
    16.dp,
    30.dp,
    12f,
    38.dp,
)

/**
 * Flat card, with no elevation and 8dp corners, around the progress diagram. When onSetTarget is
 * null, the diagram leaves out its edit button.
 */
@Composable
fun TargetCard(
    target: ProgressTargetPresentation.Target,
    modifier: Modifier = Modifier,
    onSetTarget: (() -> Unit)? = null,
) {
    Card(
        modifier = modifier,
        backgroundColor = MaterialTheme.colors.surface,
        shape = MaterialTheme.shapes.medium.copy(CornerSize(8.dp)),
        elevation = 0.dp,
    ) {
        TargetCardDiagram(
            currentWorkouts = target.currentWorkouts,
            targetWorkouts = target.targetWorkouts,
            onSetTarget = onSetTarget,
        )
    }
}

/**
 * Card shown when target progress is unavailable. The whole row is the touch target for onClick,
 * and it carries LockedTargetCardTag so tests can find it.
 */
@Composable
fun LockedTargetCard(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Card(
        modifier = modifier,
        backgroundColor = Color.Grey03,
        shape = MaterialTheme.shapes.medium.copy(CornerSize(8.dp)),
        elevation = 0.dp,
    ) {
        // IntrinsicSize.Min fixes the row height to its tallest child, the text column. This lets
        // the icon box's fillMaxSize centre the lock against the text instead of growing without
        // bound.
        Row(
            modifier = Modifier
                .clickable { onClick() }
                .padding(horizontal = 8.dp, vertical = 26.dp)
                .height(IntrinsicSize.Min)
                .testTag(LockedTargetCardTag),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The width is capped at 65dp, so the lock column never takes more than that from the
            // text beside it.
            Box(
                modifier = Modifier
                    .widthIn(max = 65.dp)
                    .fillMaxSize(),
                contentAlignment = Alignment.Center,
            ) {
                val icon = painterResource(id = R.drawable.ic_lock_outline)
                Icon(
                    painter = icon,
                    contentDescription = null,
                )
            }
            Column(
                modifier = Modifier
                    .padding(end = 6.dp),
            ) {
                Text(
                    text = stringResource(id = R.string.fitness_progress_locked_title),
                    color = MaterialTheme.colors.onBackground,
                    style = MaterialTheme.typography.h6.bold,
                )
                Spacer(modifier = Modifier.height(5.dp))
                Text(
                    text = stringResource(id = R.string.fitness_progress_locked_description),
                    color = MaterialTheme.colors.onBackground,
                    style = MaterialTheme.typography.body2,
                )
            }
        }
    }
}

/**
 * Raised card asking the user to set a target. Only the small button-like box at the bottom calls
 * onSetTarget; the rest of the card does not react to taps.
 */
@Composable
fun SetTargetCard(
    onSetTarget: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Card(
        modifier = modifier,
        backgroundColor = MaterialTheme.colors.surface,
        shape = MaterialTheme.shapes.medium.copy(CornerSize(8.dp)),
        elevation = dimensionResource(id = R.dimen.card_elevation),
    ) {
        Row(
            modifier = Modifier
                .padding(horizontal = 8.dp, vertical = 10.dp)
                .height(IntrinsicSize.Min),
            horizontalArrangement = Arrangement.spacedBy(16.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Fixed 65dp tile that stretches to the row height, which is possible because the row
            // uses IntrinsicSize.Min. Clipping before the background gives the tile rounded
            // corners.
            Box(
                modifier = Modifier
                    .requiredWidth(65.dp)
                    .fillMaxHeight()
                    .clip(MaterialTheme.shapes.medium.copy(CornerSize(8.dp)))
                    .background(MaterialTheme.colors.background),
                contentAlignment = Alignment.Center,
            ) {
                val icon = painterResource(id = R.drawable.ic_target)
                Icon(
                    painter = icon,
                    contentDescription = null,
                    tint = Color.PrimaryLight,
                )
            }
            Column(
                modifier = Modifier
                    .padding(end = 6.dp),
            ) {
                Text(
                    text = stringResource(id = R.string.fitness_progress_title),
                    style = MaterialTheme.typography.body1,
                    color = MaterialTheme.colors.onBackground,
                )
                Spacer(modifier = Modifier.height(5.dp))
                Text(
                    text = stringResource(id = R.string.fitness_progress_subtitle),
                    color = MaterialTheme.colors.onBackgroundSecondary,
                    style = MaterialTheme.typography.body2,
                )
                Spacer(modifier = Modifier.height(9.dp))
                // Acts like a text button. Clipping comes before clickable so the ripple keeps the
                // small shape. defaultMinSize keeps the touch area at least Material's button size
                // even when the label is short.
                Box(
                    modifier = Modifier
                        .clip(MaterialTheme.shapes.small)
                        .clickable { onSetTarget() }
                        .defaultMinSize(ButtonDefaults.MinWidth, ButtonDefaults.MinHeight),
                    contentAlignment = Alignment.Center,
                ) {
                    Text(
                        text = stringResource(id = R.string.fitness_progress_target).uppercase(),
                        style = MaterialTheme.typography.button,
                        color = MaterialTheme.colors.primary,
                    )
                }
            }
        }
    }
}

/**
 * Lays out the indicator, the count text and an optional edit button in one row. The same ratio
 * drives both the indicator and the subtitle.
 */
@Composable
fun TargetCardDiagram(
    currentWorkouts: Int,
    targetWorkouts: Int,
    modifier: Modifier = Modifier,
    onSetTarget: (() -> Unit)? = null,
) {
    // toFloat makes this a floating-point division; integer division would turn 3 of 4 into 0. For
    // example, 3 of 4 gives 0.75. When targetWorkouts is 0, the ratio becomes Infinity, or NaN if
    // current is also 0.
    val percentFill = currentWorkouts / targetWorkouts.toFloat()
    val dimensions = if (isTablet()) tabletDimensions else mobileDimensions
    Row(
        modifier = modifier
            .padding(dimensions.padding),
        horizontalArrangement = Arrangement.spacedBy(dimensions.padding),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        TargetAnimatedIndicator(
            percent = percentFill,
            targetWorkouts = targetWorkouts,
            currentWorkouts = currentWorkouts,
            dimensions = dimensions,
        )
        // weight(1f) lets the text column take all leftover width, which pushes the edit icon to
        // the row's end.
        Column(
            modifier = Modifier
                .weight(1f),
            verticalArrangement = Arrangement.spacedBy(3.dp),
        ) {
            Text(
                text = stringResource(
                    id = R.string.fitness_progress_target_title,
                    currentWorkouts,
                    targetWorkouts,
                ),
                style = MaterialTheme.typography.h5.bold,
                color = MaterialTheme.colors.onBackground,
            )
            Text(
                text = stringResource(id = getTargetProgress(percentFill)),
                color = MaterialTheme.colors.onBackgroundSecondary,
                style = MaterialTheme.typography.body1,
            )
        }
        // The edit button appears only when a callback is given. Clip comes before background to
        // draw a circle. Clickable comes before padding, so the whole circle reacts to taps while
        // the icon sits 6dp inside it.
        onSetTarget?.let { setTarget ->
            Image(
                painter = painterResource(id = R.drawable.ic_edit_variant),
                contentDescription = null,
                colorFilter = ColorFilter.tint(Color.White),
                modifier = Modifier
                    .requiredSize(dimensions.iconSize)
                    .clip(CircleShape)
                    .background(MaterialTheme.colors.primary)
                    .clickable { setTarget() }
                    .padding(6.dp),
            )
        }
    }
}

/**
 * Shows the filled-target animation once the target is met, otherwise a partial circular diagram.
 */
@Composable
private fun TargetAnimatedIndicator(
    percent: Float,
    targetWorkouts: Int,
    currentWorkouts: Int,
    dimensions: TargetScreenDimensions,
) {
    // This compares the integer counts rather than the ratio. So 5 of 4 plays the animation, and
    // with a target of 0 the animation also plays.
    if (currentWorkouts >= targetWorkouts) {
        Lottie(
            spec = LottieCompositionSpec.RawRes(de.beltelio.app.beltelio.R.raw.lottie_filled_target),
            modifier = Modifier.requiredSize(dimensions.animatedCircleSize),
            event = Lifecycle.Event.ON_PAUSE,
        )
    } else {
        // percent is passed through as it is. Only counts below the target reach this branch, so
        // values at or above 1 never get here.
        CircularDiagram(
            primaryColor = Color.PrimaryLight,
            secondaryColor = Color.Grey03,
            percentage = percent,
            modifier = Modifier.size(dimensions.circleSize),
            strokeWidth = dimensions.circleStroke,
        )
    }
}

// Picks the subtitle matching how much of the target has been reached.
private fun getTargetProgress(percentFill: Float): Int {
    // The branches are checked in order, and the boundaries belong to the upper band. For example,
    // 0.5 picks the 50-to-99 string and exactly 1.0 falls to the 100-plus string. Negative ratios,
    // Infinity and NaN also fall through to the last branch, because no earlier comparison holds
    // for them.
    return when {
        percentFill == 0f -> R.string.fitness_progress_target_subtitle_0
        0f < percentFill && percentFill < 0.5f -> R.string.fitness_progress_target_subtitle_1_to_49
        0.5f <= percentFill && percentFill < 1f -> R.string.fitness_progress_target_subtitle_50_to_99
        else -> R.string.fitness_progress_target_subtitle_100_plus
    }
}

/**
 * Test tag applied to LockedTargetCard's clickable row.
 */
const val LockedTargetCardTag = "LockedTargetCard"
