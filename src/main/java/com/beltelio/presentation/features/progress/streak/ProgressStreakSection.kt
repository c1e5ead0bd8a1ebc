/*
 * Lays out all streak items of a section side by side in one full-width row, inside the shared
 * ProgressSection frame, which receives the section and modifier.
 */
package com.beltelio.presentation.features.progress.streak

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.beltelio.presentation.features.progress.common.ProgressSection
import com.beltelio.presentation.features.progress.presentation.ProgressSectionPresentation
import com.beltelio.presentation.features.progress.presentation.ProgressStreakPresentation

@Composable
fun ProgressStreakSection(
    section: ProgressSectionPresentation<ProgressStreakPresentation>,
    modifier: Modifier = Modifier,
) {
    ProgressSection(
        section = section,
        modifier = modifier,
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            verticalAlignment = Alignment.Top
        ) {
            // weight(1f) splits the width equally. With three items, the row gives 24dp to two
            // 12dp gaps and each card takes a third of the rest. Cards of different height line up
            // at the top, and a section with no items leaves an empty row.
            section.items.forEach { item ->
                ProgressStreakCard(item, Modifier.weight(1f))
            }
        }
    }
}
