/*
 * Lays out a home section as an optional title row, an optional subtitle and the caller's column
 * content. The title row works as a button only when titleAction is given: only then is it
 * clickable and only then is titleActionContent drawn. The gap before the content depends on which
 * headers are present.
 */
package com.beltelio.presentation.features.home

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.beltelio.compose.theme.bold
import com.beltelio.compose.toolkit.ScreenScope

/**
 * Row-scoped slot that draws nothing.
 */
private val emptyRowContent: @Composable RowScope.() -> Unit = {}

/**
 * horizontalPadding defaults to the ScreenScope's padding. When a title is shown it must be at
 * least 8 dp, since padding rejects negative values.
 */
@Composable
internal fun ScreenScope.Section(
    modifier: Modifier = Modifier,
    horizontalPadding: Dp = this.horizontalPadding,
    title: String? = null,
    subtitle: String? = null,
    titleAction: (() -> Unit)? = null,
    titleActionContent: @Composable RowScope.() -> Unit = {},
    content: @Composable ColumnScope.() -> Unit
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        if (title != null) {
            // The padding outside the clip and clickable is 8 dp short of horizontalPadding, and 8
            // dp is added back inside. The title text therefore lines up with horizontalPadding
            // while the rounded touch area reaches 8 dp further out. With 16 dp, that is 8 dp
            // outside plus 8 dp inside, so the text starts at 16 dp.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = horizontalPadding - 8.dp)
                    .clip(RoundedCornerShape(8.dp))
                    .clickable(enabled = titleAction != null, onClick = { titleAction?.invoke() })
                    .padding(horizontal = 8.dp, vertical = 4.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = title,
                    color = MaterialTheme.colors.primary,
                    style = MaterialTheme.typography.h6.bold
                )
                if (titleAction != null) {
                    titleActionContent()
                }
            }
        }
        if (subtitle != null) {
            Text(
                text = subtitle,
                modifier = Modifier
                    .padding(horizontal = horizontalPadding),
                color = MaterialTheme.colors.primary,
                style = MaterialTheme.typography.body1
            )
        }
        if (title != null || subtitle != null) {
            // The gap is 16 dp when a subtitle is shown and 12 dp after a title alone.
            Spacer(modifier = Modifier.height(16.dp - if (subtitle != null) 0.dp else 4.dp))
        }
        content()
    }
}
