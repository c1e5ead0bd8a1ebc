/*
 * Renders a progress section as a titled vertical column, turning each item into a card chosen by
 * its target type. Existing targets open editing by their id, empty slots call onSetTarget, and
 * locked ones call onUnlockTarget. Any other subtype renders nothing. The title text is resolved
 * against the current Android context.
 */
package com.beltelio.presentation.features.progress

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import com.beltelio.compose.theme.bold
import com.beltelio.compose.theme.isTablet
import com.beltelio.data.entities.toString
import com.beltelio.presentation.features.progress.presentation.ProgressSectionPresentation
import com.beltelio.presentation.features.progress.presentation.ProgressTargetPresentation
import java.util.UUID

@Composable
fun FitnessTargetSection(
    section: ProgressSectionPresentation<ProgressTargetPresentation>,
    onEditTarget: (UUID) -> Unit,
    onSetTarget: () -> Unit,
    onUnlockTarget: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Tablets get wider gaps between the title and each card, 16 dp against 12 dp elsewhere.
    val sectionSpace = if (isTablet()) 16.dp else 12.dp

    val context = LocalContext.current
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(sectionSpace),
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            section.title.toString(context),
            color = MaterialTheme.colors.onSurface,
            style = MaterialTheme.typography.body1.bold
        )
        // Cards follow the list order and each fills the width. An empty list leaves only the
        // title.
        section.items.forEach { target ->
            when (target) {
                is ProgressTargetPresentation.Target -> {
                    // TargetCard's onSetTarget callback is routed to onEditTarget with this
                    // target's id, so tapping an existing target edits it instead of creating a
                    // new one.
                    TargetCard(
                        target = target,
                        modifier = Modifier.fillMaxWidth(),
                        onSetTarget = { onEditTarget(target.id) },
                    )
                }
                // This case is matched by equality rather than an is check. The lambda forwards to
                // onSetTarget with no id, since no target exists yet.
                ProgressTargetPresentation.NoTarget -> {
                    SetTargetCard(
                        onSetTarget = { onSetTarget() },
                        modifier = Modifier.fillMaxWidth(),
                    )
                }
                // The callback is passed straight through as onClick, while the other two cards
                // wrap theirs in lambdas.
                ProgressTargetPresentation.LockedTarget -> {
                    LockedTargetCard(
                        onClick = onUnlockTarget,
                        modifier = Modifier.fillMaxWidth(),
                    )
                }
                else -> {}
            }
        }
    }
}
