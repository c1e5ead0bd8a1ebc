/*
 * Shows a horizontally scrolling row of caller-supplied items inside a Section with an optional
 * title, subtitle and title click action. The same horizontalPadding is passed to the Section and
 * used as the row's content padding.
 */
package com.beltelio.presentation.features.fitness.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.beltelio.compose.theme.isTablet
import com.beltelio.compose.toolkit.ScreenScope
import com.beltelio.presentation.features.home.Section

@Composable
fun ScreenScope.WorkoutsRow(
    modifier: Modifier = Modifier,
    title: String? = null,
    subtitle: String? = null,
    horizontalPadding: Dp,
    onTitleClick: (() -> Unit)? = null,
    content: LazyListScope.() -> Unit,
) {
    Section(
        modifier = modifier,
        horizontalPadding = horizontalPadding,
        title = title,
        subtitle = subtitle,
        titleAction = onTitleClick,
        {},
    ) {
        // Tablets get wider gaps between items (16.dp versus 12.dp elsewhere).
        val itemSpacing = if (isTablet()) 16.dp else 12.dp
        // Horizontal padding is applied as content padding, so items can scroll into the padded
        // edge instead of being clipped inside it.
        LazyRow(
            contentPadding = PaddingValues(horizontal = horizontalPadding),
            horizontalArrangement = Arrangement.spacedBy(itemSpacing),
            content = content,
        )
    }
}
