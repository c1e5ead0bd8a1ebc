/*
 * Renders a horizontally scrollable row of text tabs, one per title, and marks the tab at tabIndex
 * with a 3dp indicator in the primary color. Taps are reported through onTabClick with the tapped
 * tab's position. The caller owns the selection: the row never changes tabIndex itself, so the
 * caller must pass the new index back for the highlight to move.
 */
package com.beltelio.compose.toolkit.topbar

import androidx.compose.foundation.layout.height
import androidx.compose.material.MaterialTheme
import androidx.compose.material.ScrollableTabRow
import androidx.compose.material.Tab
import androidx.compose.material.TabRowDefaults
import androidx.compose.material.TabRowDefaults.tabIndicatorOffset
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.beltelio.compose.theme.bold

/**
 * tabIndex must lie in 0 until tabs.size, because the indicator reads tabPositions[tabIndex].
 */
@Composable
fun TabRow(
    tabs: List<String>,
    tabIndex: Int,
    onTabClick: (Int) -> Unit,
    modifier: Modifier = Modifier,
    elevation: Dp = 0.dp,
    unselectedContentColor: Color = MaterialTheme.colors.onBackground,
) {
    // With zero edge padding the first tab sits flush against the edge, and the empty divider
    // draws no line under the row. The only shadow comes from elevation, which is 0dp and so
    // absent by default.
    ScrollableTabRow(
        selectedTabIndex = tabIndex,
        modifier = modifier.shadow(elevation),
        backgroundColor = MaterialTheme.colors.background,
        contentColor = MaterialTheme.colors.primary,
        edgePadding = 0.dp,
        indicator = { tabPositions ->
            TabRowDefaults.Indicator(
                modifier = Modifier.tabIndicatorOffset(tabPositions[tabIndex]),
                height = 3.dp,
            )
        },
        divider = {},
    ) {
        // Tabs follow list order, so duplicate titles still get distinct indices.
        tabs.forEachIndexed { index, title ->
            Tab(
                selected = tabIndex == index,
                modifier = Modifier.height(48.dp),
                onClick = remember(onTabClick, index) {
                    {
                        // The remember key on onTabClick and index keeps one lambda per tab across
                        // recompositions until either key changes.
                        onTabClick(index)
                    }
                },
                selectedContentColor = MaterialTheme.colors.primary,
                unselectedContentColor = unselectedContentColor,
                text = {
                    Text(
                        text = title,
                        style = MaterialTheme.typography.h5.bold,
                    )
                },
            )
        }
    }
}
