/*
 * Renders the home screen's target-and-streak section as a titled column that turns each item into
 * a card and sends clicks back through the callback for that item's kind. LockedTarget and
 * NoTarget are matched by equality as single values, while Streak and Target are matched by type
 * and carry data that is handed to cards from the progress feature. NoTargetCard and TargetCard
 * are defined here and share the 8dp-cornered background Surface style. Items of any other kind
 * fall to the empty else branch and render nothing.
 */
package com.beltelio.presentation.features.home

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
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.beltelio.compose.theme.bold
import com.beltelio.compose.theme.onBackgroundSecondary
import com.beltelio.compose.theme.PrimaryLight
import com.beltelio.presentation.features.progress.LockedTargetCard
import com.beltelio.presentation.features.progress.TargetCardDiagram
import com.beltelio.presentation.features.progress.presentation.ProgressTargetPresentation
import com.beltelio.presentation.features.progress.streak.ProgressStreakCard

import com.beltelio.shared.R

@Composable
fun TargetAndStreak(
    title: String,
    items: List<HomeViewData.Section.TargetAndStreak.Item>,
    onLockedTarget: (HomeViewData.Section.TargetAndStreak.Item) -> Unit,
    onStreak: (HomeViewData.Section.TargetAndStreak.Item) -> Unit,
    onTarget: (HomeViewData.Section.TargetAndStreak.Item) -> Unit,
    onNoTarget: (HomeViewData.Section.TargetAndStreak.Item) -> Unit,
    modifier: Modifier,
) {
    Column(
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.Start,
        modifier = modifier
    ) {
        Text(
            text = title,
            color = MaterialTheme.colors.onSurface,
            style = MaterialTheme.typography.h5.bold
        )
        // This shadows the modifier parameter, so the caller's modifier styles only the outer
        // Column and each card starts from a plain full-width modifier.
        val modifier = Modifier.fillMaxWidth()
        // Cards appear in list order, each 16dp below the title or the card before it.
        items.forEach {
            when (it) {
                HomeViewData.Section.TargetAndStreak.Item.LockedTarget -> {
                    // Each lambda captures the current item and passes it back, so one callback
                    // can serve several items of the same kind.
                    LockedTargetCard(modifier = modifier, onClick = { onLockedTarget(it) })
                }
                HomeViewData.Section.TargetAndStreak.Item.NoTarget -> {
                    NoTargetCard(modifier = modifier, onClick = { onNoTarget(it) })
                }
                is HomeViewData.Section.TargetAndStreak.Item.Streak -> {
                    ProgressStreakCard(
                        data = it.streak,
                        modifier = modifier.clickable { onStreak(it) },
                        bodyColor = MaterialTheme.colors.onBackgroundSecondary,
                        bodyStyle = MaterialTheme.typography.h6
                    )
                }
                is HomeViewData.Section.TargetAndStreak.Item.Target -> {
                    TargetCard(
                        target = it.target,
                        modifier = modifier.clickable { onTarget(it) }
                    )
                }
                else -> {}
            }
        }
    }
}

@Composable
fun NoTargetCard(
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
) {
    Surface(
        modifier = modifier,
        shape = MaterialTheme.shapes.medium.copy(CornerSize(8.dp)),
        color = MaterialTheme.colors.background,
        elevation = 0.dp
    ) {
        Row(
            modifier = Modifier
                .clickable(onClick = onClick)
                .padding(8.dp)
                .height(IntrinsicSize.Min),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(16.dp)
        ) {
            Box(
                modifier = Modifier
                    .width(65.dp)
                    .clip(MaterialTheme.shapes.medium.copy(CornerSize(8.dp)))
                    .background(MaterialTheme.colors.surface),
                contentAlignment = Alignment.Center
            ) {
                Icon(
                    painter = painterResource(R.drawable.ic_target),
                    contentDescription = null,
                    tint = Color.PrimaryLight
                )
            }
            Column(
                modifier = Modifier
                    .padding(end = 6.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = stringResource(R.string.today_progress_title),
                    style = MaterialTheme.typography.h6,
                    color = MaterialTheme.colors.onSurface
                )
                // This adds 5dp between the title and subtitle, because the Column uses
                // Arrangement.Top with no spacing of its own.
                Spacer(modifier = Modifier.height(5.dp))
                Text(
                    text = stringResource(R.string.today_progress_subtitle),
                    style = MaterialTheme.typography.subtitle1,
                    color = MaterialTheme.colors.onBackground
                )
            }
        }
    }
}

@Composable
fun TargetCard(target: ProgressTargetPresentation.Target, modifier: Modifier = Modifier) {
    Surface(
        modifier = modifier,
        shape = MaterialTheme.shapes.medium.copy(CornerSize(8.dp)),
        color = MaterialTheme.colors.background,
        elevation = dimensionResource(R.dimen.card_elevation)
    ) {
        // Only the current and target workout counts reach the diagram; no other field of the
        // target is shown.
        TargetCardDiagram(target.currentWorkouts, target.targetWorkouts)
    }
}
