/*
 * Renders a challenge card that shows community progress toward a goal: a bar that ends under a
 * badge image, and a footer whose text depends on the challenge's date state. The public
 * composable works out the fill fraction and animates it up from zero. It passes the animated
 * value to both the bar and the footer count, so the number counts up in step with the fill.
 * Inactive challenges draw the bar at half opacity and show fixed strings instead of numbers.
 */
package com.beltelio.presentation.features.challenges

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.beltelio.compose.theme.bold
import com.beltelio.compose.theme.Grey03
import com.beltelio.presentation.common.extensions.localeFormat
import com.beltelio.presentation.features.badges.BadgeImage
import com.beltelio.presentation.features.challenges.ChallengeDateState.Active
import com.beltelio.presentation.features.challenges.ChallengeDateState.Ended
import com.beltelio.presentation.features.challenges.ChallengeDateState.Inactive
import com.beltelio.shared.R

@Composable
fun ChallengeDetailCommunityProgress(
    progress: Int,
    goal: Int,
    metricNameCapitalized: String,
    dateState: ChallengeDateState,
    badgeImageUrl: String?,
    modifier: Modifier,
) {
    // Only the bar is dimmed for inactive challenges; the footer text keeps full opacity.
    val progressBarAlpha = if (dateState is Inactive) TRANSLUCENT else OPAQUE
    // For example, progress 750 and goal 1000 give 0.75.
    val percent = progress / goal.toFloat()
    // A goal and progress of zero divide 0 by 0.0 and give NaN, so this falls back to an empty bar
    // instead of feeding NaN to the animation.
    val finalPercent = if (percent.isNaN()) 0f else percent
    // The Animatable is remembered so the animated value survives recomposition, and it starts at
    // 0 so the first display fills from empty.
    val animatedProgress = remember { Animatable(0f) }

    // Keyed on the target fraction, so this runs when the card enters composition and again
    // whenever progress or goal change.
    LaunchedEffect(finalPercent) {
        // The duration scales with the target fraction, so a fill of 0.75 takes 1500 ms and the
        // bar moves at the same rate whatever its target. Later changes animate from the current
        // value but still use this target-based duration.
        animatedProgress.animateTo(
            targetValue = finalPercent,
            animationSpec = tween(
                durationMillis = (ANIMATION_DURATION * finalPercent).toInt(),
                easing = LinearEasing,
            ),
        )
    }

    Surface(
        modifier = modifier,
        shape = MaterialTheme.shapes.medium.copy(CornerSize(8.dp)),
        elevation = dimensionResource(id = R.dimen.card_elevation),
    ) {
        Column(
            modifier = Modifier.padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.Start
        ) {
            // The animated value is read during composition, so the card recomposes on every
            // animation frame.
            ProgressBar(
                progress = animatedProgress.value,
                badgeImageUrl = badgeImageUrl,
                modifier = Modifier.alpha(progressBarAlpha),
            )
            // The count comes from the animated fraction rather than the raw progress, and toInt
            // truncates it. For example, a fraction of 0.5 with a goal of 1000 shows 500 partway
            // through the animation.
            FooterRow(
                progress = (animatedProgress.value * goal).toInt().localeFormat(),
                goal = goal.localeFormat(),
                metricNameCapitalized = metricNameCapitalized,
                dateState = dateState,
                modifier = Modifier.fillMaxWidth(),
            )
        }
    }
}

@Composable
private fun FooterRow(
    progress: String,
    goal: String,
    metricNameCapitalized: String,
    dateState: ChallengeDateState,
    modifier: Modifier,
) {
    Row(
        horizontalArrangement = Arrangement.SpaceBetween,
        modifier = modifier
    ) {
        // Any ChallengeDateState that is not one of the three handled types hits the else branch
        // and leaves the row empty.
        when (dateState) {
            is Inactive -> {
                TextColumn(
                    title = stringResource(id = R.string.challenges_progress_inactive_title),
                    subtitle = stringResource(id = R.string.challenges_progress_inactive_subtitle),
                    titleAlignment = Alignment.Start
                )
            }

            is Active -> {
                TextColumn(
                    title = "$progress / $goal",
                    subtitle = metricNameCapitalized,
                    titleAlignment = Alignment.Start
                )
                // SpaceBetween pushes this column to the far end of the row. inWholeDays
                // truncates, so 1 day 23 hours shows 1.
                TextColumn(
                    title = dateState.durationUntilEnd.inWholeDays.toString(),
                    subtitle = stringResource(id = R.string.challenges_days_remaining),
                    titleColor = MaterialTheme.colors.onSurface
                )
            }

            is Ended -> {
                TextColumn(
                    title = "$progress / $goal",
                    subtitle = metricNameCapitalized,
                    titleAlignment = Alignment.Start
                )
            }

            else -> Unit
        }
    }
}

@Composable
private fun ProgressBar(
    progress: Float,
    badgeImageUrl: String?,
    modifier: Modifier,
) {
    // The children stack in order: track, then fill, then badge on top.
    Box(
        modifier = modifier
            .wrapContentSize()
    ) {
        val badgeSize = 56.dp
        val borderRadius = 12.dp
        // The bars stop at the badge's centre so the badge overlaps their end.
        val halfBadgeSize = badgeSize / 2
        // The grey track always spans the full width, minus half the badge.
        Box(
            modifier = Modifier
                .padding(end = halfBadgeSize)
                .align(Alignment.Center)
                .height(borderRadius * 2)
                .fillMaxWidth()
                .clip(CircleShape)
                .background(color = Color.Grey03)
        )
        // The padding is applied before the fraction, so progress is measured against the width
        // left beside the badge. The minimum width keeps a rounded 24 dp stub visible even at zero
        // progress.
        Box(
            modifier = Modifier
                .padding(end = halfBadgeSize)
                .height(borderRadius * 2)
                .widthIn(min = borderRadius * 2)
                .fillMaxWidth(progress)
                .align(Alignment.CenterStart)
                .clip(CircleShape)
                .background(color = MaterialTheme.colors.primary),
        )
        // The badge is aligned to the end, so it covers the half-badge gap and overlaps the ends
        // of both bars.
        BadgeImage(
            imageUrl = badgeImageUrl,
            modifier = Modifier
                .align(Alignment.CenterEnd)
                .size(size = badgeSize)
        )
    }
}

/**
 * By default the title uses the primary colour and the column is centred; callers override these
 * for start-aligned or neutral titles.
 */
@Composable
private fun TextColumn(
    title: String,
    subtitle: String,
    titleColor: Color = MaterialTheme.colors.primary,
    titleAlignment: Alignment.Horizontal = Alignment.CenterHorizontally,
) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = titleAlignment
    ) {
        Text(
            text = title,
            color = titleColor,
            style = MaterialTheme.typography.h6.bold
        )
        Text(
            text = subtitle,
            color = MaterialTheme.colors.onSurface,
            style = MaterialTheme.typography.body2,
        )
    }
}

/**
 * ANIMATION_DURATION is the time in milliseconds for a full fill from 0 to 1.
 */
private const val ANIMATION_DURATION = 2_000
private const val OPAQUE = 1f
/**
 * TRANSLUCENT is applied to the bar only when the challenge is inactive.
 */
private const val TRANSLUCENT = 0.5f
