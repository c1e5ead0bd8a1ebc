/*
 * Renders one titled group of badges as a horizontally scrolling row, taking the heading from the
 * pair's first value and one fixed-width tile from each badge in its second value. Each tile
 * passes its badge to the caller's click handler.
 */
package com.beltelio.presentation.features.badges

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.beltelio.common.models.Badge
import com.beltelio.compose.theme.bold

@Composable
internal fun BadgesLazyRow(
    badges: Pair<String, List<Badge>>,
    horizontalPadding: Dp,
    onBadgeClick: (Badge) -> Unit,
    modifier: Modifier = Modifier
) {
    Column(modifier.fillMaxWidth()) {
        Text(
            modifier = Modifier.padding(horizontal = horizontalPadding),
            text = badges.first,
            style = MaterialTheme.typography.subtitle1.bold,
            color = MaterialTheme.colors.onPrimary
        )
        // Using content padding rather than row padding lets tiles scroll into the side margins
        // while the first tile still lines up with the heading.
        LazyRow(
            contentPadding = PaddingValues(horizontal = horizontalPadding),
            horizontalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            // Because clickable comes before the top padding, the 24 dp gap above each tile also
            // responds to taps. An empty list shows only the heading.
            items(badges.second) { badge ->
                BadgesWidget(
                    modifier = Modifier
                        .width(96.dp)
                        .clickable(onClick = { onBadgeClick(badge) })
                        .padding(top = 24.dp),
                    title = badge.listTitle,
                    imageUrl = badge.imageUrl,
                    isBadgeRewarded = badge.rewarded
                )
            }
        }
    }
}
