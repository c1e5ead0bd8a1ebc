/*
 * Shows statistics cards in a two-column grid inside a shared progress section that has a see-all
 * button. ProgressStatisticsSection hands the section and button callback to ProgressSection and
 * uses ProgressStatisticsGrid as its content. The grid splits the items into rows of two
 * equal-width cards and passes each card's locked flag to the click callback as paywallRequired.
 */
package com.beltelio.presentation.features.progress.statistics

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.beltelio.presentation.features.progress.common.ProgressSection
import com.beltelio.presentation.features.progress.presentation.ProgressSectionPresentation
import com.beltelio.presentation.features.progress.presentation.ProgressStatisticsPresentation

/**
 * Cards per row, used both to split the items and to decide when a row needs a filler.
 */
private const val CELLS = 2

@Composable
internal fun ProgressStatisticsGrid(
    items: List<ProgressStatisticsPresentation>,
    onCardClicked: (paywallRequired: Boolean) -> Unit = {}
) {
    // Non-overlapping chunks of CELLS with the partial last chunk kept, so five items give rows of
    // sizes 2, 2 and 1, and an empty list gives no rows.
    val rows = items.windowed(CELLS, CELLS, true)
    rows
        .forEachIndexed { index, rowItems ->
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(16.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Weight 1f makes the cards in a row share its width equally, and the clickable
                // modifier ignores taps when isClickable is false.
                rowItems.forEach { item ->
                    ProgressStatisticsCard(
                        data = item,
                        modifier = Modifier
                            .weight(1f)
                            .clickable(
                                enabled = item.isClickable,
                                onClick = {
                                    onCardClicked(item.isLocked)
                                }
                            )
                    )
                }

                // Add a spacer if there are not enough cards to fill the row
                if (rowItems.size < CELLS) {
                    // Takes the empty slot of a short last row so a lone card keeps half the width
                    // instead of stretching across the whole row.
                    Spacer(
                        modifier = Modifier.weight(1f)
                    )
                }
            }

            // Adds the gap only between rows, never after the last one.
            if (index != rows.lastIndex) {
                Spacer(modifier = Modifier.height(16.dp))
            }
        }
}

@Composable
internal fun ProgressStatisticsSection(
    section: ProgressSectionPresentation<ProgressStatisticsPresentation>,
    modifier: Modifier = Modifier,
    onSeeAllClicked: () -> Unit = {},
    onCardClicked: (paywallRequired: Boolean) -> Unit = {}
) {
    ProgressSection(
        section = section,
        modifier = modifier,
        onButtonClicked = onSeeAllClicked
    ) {
        // Rendered in the section's content slot below its header.
        ProgressStatisticsGrid(
            items = section.items,
            onCardClicked = onCardClicked
        )
    }
}
