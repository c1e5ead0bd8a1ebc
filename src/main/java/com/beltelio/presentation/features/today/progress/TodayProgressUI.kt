/*
 * Renders the progress section of the Today screen as Compose UI. TodayProgressContent draws a
 * header row with a see-more link, then one card per entry in data.items, chosen by the entry's
 * type: a streak card, a target card through TodayProgressTarget, or a statistics grid. User taps
 * become TodayEvent values submitted through the Callback, so these composables keep no state of
 * their own and leave navigation to whoever receives the events. TodayProgressTarget further
 * chooses between a workout diagram, a prompt to set a target and a locked card, forwarding clicks
 * on the last two to lambdas supplied by TodayProgressContent.
 */
package com.beltelio.presentation.features.today.progress

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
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
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.annotation.VisibleForTesting
import com.beltelio.compose.misc.Callback
import com.beltelio.compose.theme.PrimaryLight
import com.beltelio.compose.theme.bold
import com.beltelio.compose.theme.onBackgroundSecondary
import com.beltelio.presentation.features.progress.LockedTargetCard
import com.beltelio.presentation.features.progress.TargetCardDiagram
import com.beltelio.presentation.features.progress.presentation.ProgressTargetPresentation
import com.beltelio.presentation.features.progress.statistics.ProgressStatisticsGrid
import com.beltelio.presentation.features.progress.streak.ProgressStreakCard
import com.beltelio.presentation.features.today.TodayEvent
import com.beltelio.presentation.features.tracking.TrackingPosition
import com.beltelio.shared.R

/**
 * Tag put on the header row so UI tests can find it by this exact string.
 */
@VisibleForTesting
const val YourProgressTextRowTag = "YourProgressTextRow"

/**
 * Prompt card for when no target exists; the whole inner row is the tap area and calls onClick.
 * Its elevation is fixed at zero, whereas TargetCard reads its elevation from a dimension
 * resource.
 */
@Composable
fun NoTargetCard(modifier: Modifier = Modifier, onClick: () -> Unit) {
    // One shape is kept so the card and the clipped icon box share the same 8dp corners.
    val shape = MaterialTheme.shapes.medium.copy(CornerSize(8.dp))
    Card(
        modifier = modifier,
        shape = shape,
        backgroundColor = MaterialTheme.colors.surface,
        elevation = 0.dp
    ) {
        // IntrinsicSize.Min makes the row only as tall as its tallest child needs, here the 65dp
        // icon box or the two-line text column. Since clickable comes before padding, the 8dp
        // padding is also tappable.
        Row(
            modifier = Modifier
                .clickable { onClick() }
                .padding(8.dp)
                .height(IntrinsicSize.Min),
            horizontalArrangement = Arrangement.spacedBy(16.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Box(
                modifier = Modifier
                    .size(65.dp)
                    .clip(shape)
                    .background(MaterialTheme.colors.background),
                contentAlignment = Alignment.Center
            ) {
                // With a null contentDescription the icon is skipped by accessibility services,
                // leaving the title and subtitle texts to describe the card.
                Icon(
                    painterResource(R.drawable.ic_target),
                    contentDescription = null,
                    tint = Color.PrimaryLight
                )
            }
            Column(
                modifier = Modifier.padding(end = 6.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = stringResource(R.string.today_progress_title),
                    color = MaterialTheme.colors.onBackground,
                    style = MaterialTheme.typography.body1
                )
                Spacer(Modifier.height(5.dp))
                Text(
                    text = stringResource(R.string.today_progress_subtitle),
                    color = MaterialTheme.colors.primary,
                    style = MaterialTheme.typography.body2
                )
            }
        }
    }
}

@Composable
fun TargetCard(target: ProgressTargetPresentation.Target, modifier: Modifier = Modifier) {
    Card(
        modifier = modifier,
        shape = MaterialTheme.shapes.medium.copy(CornerSize(8.dp)),
        backgroundColor = MaterialTheme.colors.surface,
        elevation = dimensionResource(R.dimen.card_elevation)
    ) {
        // Only the current and target workout counts reach the diagram; no other field of the
        // target is used here.
        TargetCardDiagram(target.currentWorkouts, target.targetWorkouts)
    }
}

@Composable
fun TodayProgressContent(
    data: TodayProgressPresentation,
    callback: Callback<TodayEvent>,
    modifier: Modifier,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(16.dp),
    ) {
        // SpaceBetween pins the title to the start edge and the see-more link to the end edge.
        Row(
            modifier = Modifier.fillMaxWidth().testTag(YourProgressTextRowTag),
            horizontalArrangement = Arrangement.SpaceBetween
        ) {
            Text(
                text = stringResource(R.string.title_progress),
                color = MaterialTheme.colors.onBackground,
                style = MaterialTheme.typography.h5.bold
            )
            // This string comes from the app module's R rather than com.beltelio.shared.R, which
            // supplies every other resource in this file. The clickable comes before the padding,
            // so the 4dp padding is part of the tap area.
            Text(text = stringResource(de.beltelio.app.beltelio.R.string.see_more).uppercase(),
                modifier = Modifier.clickable { callback.submit(TodayEvent.OpenProgress(TrackingPosition.TODAY)) }
                    .padding(4.dp),
                color = MaterialTheme.colors.onBackground,
                style = MaterialTheme.typography.body2.bold
            )
        }
        // Items are drawn in list order with 16dp between them from the column's spacedBy. An
        // empty list leaves only the header, and any item type not matched below falls to the
        // empty else branch and draws nothing.
        data.items.forEach { item ->
            when (item) {
                is TodayProgressPresentation.Streak -> {
                    ProgressStreakCard(
                        data = item.streak,
                        modifier = Modifier.fillMaxWidth(),
                        bodyColor = MaterialTheme.colors.onBackgroundSecondary,
                        bodyStyle = MaterialTheme.typography.body1
                    )
                }

                is TodayProgressPresentation.Target -> TodayProgressTarget(
                    item.target,
                    onGoPremium = { callback.submit(TodayEvent.GoPremium(TrackingPosition.STATS_UNLOCK_TODAY.name)) },
                    onGoProgress = { callback.submit(TodayEvent.OpenProgress(TrackingPosition.TODAY)) }
                )

                is TodayProgressPresentation.StatsRow ->
                    ProgressStatisticsGrid(
                        items = item.items.map { it.target },
                        onCardClicked = { callback.submit(TodayEvent.ConnectFit) })

                else -> {}
            }
        }
    }
}

/**
 * Target is matched by type because it carries the workout counts, while NoTarget and LockedTarget
 * are matched by equality against single values.
 */
@Composable
private fun TodayProgressTarget(
    presentation: ProgressTargetPresentation,
    onGoPremium: () -> Unit,
    onGoProgress: () -> Unit,
    modifier: Modifier = Modifier
) {
    // fillMaxWidth is added to the caller's modifier so each of the three cards spans the full
    // width.
    val mod = modifier.fillMaxWidth()
    when (presentation) {
        is ProgressTargetPresentation.Target -> {
            TargetCard(presentation, mod)
        }
        ProgressTargetPresentation.NoTarget -> NoTargetCard(mod, onGoProgress)
        ProgressTargetPresentation.LockedTarget -> LockedTargetCard(onClick = onGoPremium, mod)
    }
}
