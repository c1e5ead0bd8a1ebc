/*
 * ProgressBadges passes the section, padding and see-all callback to ProgressSection and supplies
 * a horizontally scrolling badge row as its content. The same PaddingValues pad both the section
 * and the row's content.
 */
package com.beltelio.presentation.features.progress.badges

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.beltelio.presentation.features.badges.BadgesWidget
import com.beltelio.presentation.features.progress.common.ProgressSection
import com.beltelio.presentation.features.progress.presentation.ProgressBadgePresentation
import com.beltelio.presentation.features.progress.presentation.ProgressSectionPresentation

/**
 * onSeeAllClicked defaults to an empty lambda, so callers may omit it.
 */
@Composable
fun ProgressBadges(
    section: ProgressSectionPresentation<ProgressBadgePresentation>,
    modifier: Modifier = Modifier,
    onSeeAllClicked: () -> Unit = {},
    paddingValues: PaddingValues,
) {
    // Arguments are positional, so their order must match ProgressSection's parameter order.
    ProgressSection(
        section,
        modifier,
        paddingValues,
        onSeeAllClicked,
    ) {
        // Only section.items reach the row; an empty list gives an empty LazyRow.
        BadgesRow(section.items, paddingValues)
    }
}

@Composable
private fun BadgesRow(
    badges: List<ProgressBadgePresentation>,
    padding: PaddingValues
) {
    // contentPadding insets the first and last items inside the scrolling area; the 8.dp spacing
    // applies only between items.
    LazyRow(
        contentPadding = padding,
        horizontalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        // No key is given, so items are tracked by position; each badge gets a fixed 96.dp width
        // and 24.dp top padding.
        items(badges) { badge ->
            BadgesWidget(
                badge.listTitle,
                badge.imageUrl,
                badge.rewarded,
                Modifier
                    .width(96.dp)
                    .padding(top = 24.dp)
            )
        }
    }
}
