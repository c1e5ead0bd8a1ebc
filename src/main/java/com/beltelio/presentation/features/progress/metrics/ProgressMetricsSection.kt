/*
 * Renders a progress section whose body is a horizontally scrolling row of metric cards; header
 * and see-all button handling is passed to ProgressSection, and card taps are reported by metric
 * id.
 */
package com.beltelio.presentation.features.progress.metrics

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.beltelio.presentation.features.progress.common.ProgressSection
import com.beltelio.presentation.features.progress.presentation.ProgressMetricsPresentation
import com.beltelio.presentation.features.progress.presentation.ProgressSectionPresentation

@Composable
fun ProgressMetricsSection(
    section: ProgressSectionPresentation<ProgressMetricsPresentation>,
    modifier: Modifier = Modifier,
    onSeeAllClicked: () -> Unit = {},
    onMetricsClicked: (ProgressMetricsPresentation.MetricsId) -> Unit = { },
    paddingValues: PaddingValues,
) {
    // paddingValues goes both to ProgressSection and, below, to the row's contentPadding, so one
    // value sets both insets.
    ProgressSection(
        section = section,
        modifier = modifier,
        paddingValues = paddingValues,
        onButtonClicked = onSeeAllClicked,
    ) {
        // Cards sit 8dp apart, and contentPadding lets them scroll into the padded edges instead
        // of the row being inset.
        LazyRow(
            contentPadding = paddingValues,
            horizontalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            // One card is shown per entry of section.items, in list order; an empty list gives an
            // empty row.
            items(
                items = section.items,
            ) { item ->
                ProgressMetricsCard(
                    data = item,
                    onClick = { onMetricsClicked(item.id) }
                )
            }
        }
    }
}
