/*
 * Shows a section of benchmarks as a horizontally scrolling row of cards inside the shared
 * ProgressSection frame. The frame's button is wired to onSeeAllClicked, and tapping a card
 * reports that card's id through onBenchmarkClicked. Both callbacks default to doing nothing.
 */
package com.beltelio.presentation.features.progress.benchmarks

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.beltelio.presentation.features.progress.common.ProgressSection
import com.beltelio.presentation.features.progress.presentation.ProgressBenchmarkPresentation
import com.beltelio.presentation.features.progress.presentation.ProgressSectionPresentation

@Composable
fun ProgressBenchmarkSection(
    section: ProgressSectionPresentation<ProgressBenchmarkPresentation>,
    modifier: Modifier = Modifier,
    onSeeAllClicked: () -> Unit = {},
    onBenchmarkClicked: (id: Long) -> Unit = {},
    paddingValues: PaddingValues
) {
    // The same paddingValues goes to the frame and becomes the row's content padding.
    ProgressSection(
        section = section,
        modifier = modifier,
        paddingValues = paddingValues,
        onButtonClicked = onSeeAllClicked,
        content = {
            LazyRow(
                contentPadding = paddingValues,
                horizontalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                // Each element of section.items becomes one card, in list order; an empty list
                // gives an empty row.
                items(section.items) {
                    // The click lambda captures this card's own item, so a tap reports its id.
                    ProgressBenchmarkCard(
                        data = it,
                        onClick = { onBenchmarkClicked.invoke(it.id) }
                    )
                }
            }
        }
    )
}
