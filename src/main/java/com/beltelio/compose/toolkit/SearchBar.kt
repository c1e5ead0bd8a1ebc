/*
 * Draws a single-line search bar that shows the query, or the placeholder when the query is blank,
 * with a clear button only while a query is present. One derived flag decides three things at
 * once: the text shown, the color the text fades toward, and whether the end slot holds the clear
 * icon or a spacer. The bar only displays text. Taps go to onClick and onClearQuery.
 */
package com.beltelio.compose.toolkit

import androidx.compose.animation.animateColorAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.LocalContentColor
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.beltelio.compose.testing.testTagAndId
import com.beltelio.compose.theme.icons.BeltelioIcons

@Composable
fun SearchBar(
    query: String,
    placeholder: String,
    onClearQuery: () -> Unit,
    modifier: Modifier = Modifier,
    onClick: (() -> Unit)? = null,
    colors: SearchBarColors = SearchBarDefaults.colors(),
    shape: Shape = SearchBarDefaults.shape,
    style: TextStyle = SearchBarDefaults.style,
    testTag: String = "searchBar",
) {
    // Blank counts as empty, so a query of only spaces shows the placeholder in hint color and
    // hides the clear button. The derived state is keyed on query, so it is rebuilt for each new
    // string.
    val hasQuery by remember(query) {
        derivedStateOf { query.isNotBlank() }
    }
    // Both icons take their tint from LocalContentColor, so they are drawn in colors.tint.
    CompositionLocalProvider(
        LocalContentColor provides colors.tint,
    ) {
        // The minimum intrinsic height lets the clear button's Box fill the whole row height, so
        // its tap area spans the bar even when the 48dp minimum makes the row taller than its
        // content. When onClick is null the row is not clickable at all.
        Row(
            modifier = modifier
                .heightIn(min = 48.dp)
                .width(IntrinsicSize.Min)
                .height(IntrinsicSize.Min)
                .clip(shape)
                .background(colors.background)
                .clickable(enabled = onClick != null) {
                    onClick?.invoke()
                }
                .testTagAndId(testTag),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The text fades between the hint and tint colors whenever a query appears or is
            // cleared.
            val textColor by animateColorAsState(
                if (hasQuery) colors.tint else colors.hint,
                label = "text-color",
            )
            val padding = SearchBarDefaults.padding
            // The search and clear icons share this modifier: 24dp plus the same padding on every
            // side, so both take equal space.
            val iconModifier = Modifier
                .padding(PaddingValues(padding))
                .size(24.dp)
            Icon(
                imageVector = BeltelioIcons.Search,
                contentDescription = null,
                modifier = iconModifier,
            )
            Text(
                text = if (hasQuery) query else placeholder,
                modifier = Modifier.weight(1f),
                color = textColor,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
                style = style,
            )
            if (hasQuery) {
                Box(
                    modifier = Modifier
                        .fillMaxHeight()
                        .clickable(onClick = onClearQuery),
                    contentAlignment = Alignment.Center,
                ) {
                    Icon(
                        imageVector = BeltelioIcons.Close,
                        contentDescription = null,
                        modifier = iconModifier,
                    )
                }
            } else {
                // With no clear icon, this keeps the end gap equal to the icon padding.
                Spacer(
                    modifier = Modifier.width(padding),
                )
            }
        }
    }
}
