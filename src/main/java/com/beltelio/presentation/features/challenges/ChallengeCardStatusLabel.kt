/*
 * Renders a ChallengeStatusLabel as one line of primary-coloured text followed by an icon.
 * getTextAndIcon maps each label variant to a string resource and an icon lambda, and StatusLabel
 * places them side by side in a Row. The icon is either a tick, faint for joined and solid for
 * completed, or a circular progress ring.
 */
package com.beltelio.presentation.features.challenges

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.beltelio.compose.theme.bold
import com.beltelio.compose.toolkit.diagrams.CircularDiagram
import com.beltelio.shared.R
import kotlin.math.ceil

/**
 * Scales a progress-to-goal ratio into a whole-number percentage for community progress text.
 */
private const val PERCENT = 100f

@Composable
fun ChallengeCardStatusLabel(label: ChallengeStatusLabel, modifier: Modifier = Modifier) {
    // The icon comes back as a composable lambda and is invoked inside StatusLabel, after the
    // text.
    val (text, icon) = getTextAndIcon(label)

    StatusLabel(text = text, icon = icon, modifier = modifier)
}

@Composable
private fun ProgressIcon(completed: Int, total: Int) {
    CircularDiagram(
        primaryColor = MaterialTheme.colors.primary,
        secondaryColor = MaterialTheme.colors.primary.copy(alpha = 0.3f),
        percentage = completed.toFloat() / total,
        modifier = Modifier
            .size(24.dp)
            .padding(2.dp),
        strokeWidth = with(LocalDensity.current) { 3.dp.toPx() },
    )
}

@Composable
private fun StatusLabel(text: String, icon: @Composable () -> Unit, modifier: Modifier) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(4.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Long status text is cut to a single line with an ellipsis.
        Text(
            text = text,
            color = MaterialTheme.colors.primary,
            style = MaterialTheme.typography.body1.bold,
            textAlign = TextAlign.Center,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
        )

        icon()
    }
}

@Composable
internal fun TickIcon(alpha: Float) {
    // There is no content description because the adjacent text already states the status.
    Icon(
        painter = painterResource(R.drawable.ic_checked),
        contentDescription = null,
        modifier = Modifier.size(24.dp),
        tint = MaterialTheme.colors.primary.copy(alpha),
    )
}

/**
 * Must be composable because stringResource reads resources during composition.
 */
@Composable
private fun getTextAndIcon(label: ChallengeStatusLabel): Pair<String, @Composable () -> Unit> =
    when (label) {
        is ChallengeStatusLabel.Joined -> {
            // The 0.3 alpha tick marks joined-but-unfinished, compared with the full-alpha tick
            // for completed.
            stringResource(R.string.challenges_status_joined) to { TickIcon(alpha = 0.3f) }
        }

        is ChallengeStatusLabel.Completed -> {
            stringResource(R.string.challenges_status_completed) to { TickIcon(alpha = 1f) }
        }

        is ChallengeStatusLabel.IndividualProgress -> {
            // The completed and total counts fill the string's two format arguments, for example 2
            // and 5.
            val text = stringResource(
                R.string.challenges_status_workouts_progress,
                label.completed,
                label.total,
            )
            text to { ProgressIcon(label.completed, label.total) }
        }

        is ChallengeStatusLabel.CommunityProgress -> {
            // Rounds up: progress 1 against goal 3 gives 33.33, which becomes 34, so any nonzero
            // progress shows at least 1 percent.
            val percent = ceil(label.progress * PERCENT / label.goal).toInt()
            val text = stringResource(R.string.challenges_status_percent_progress, percent)
            // The ring uses the raw progress and goal, so its fill is not rounded like the text.
            text to { ProgressIcon(label.progress, label.goal) }
        }
    }
