/*
 * Provides a layout that places a badge at a computed offset over some content, and the badge body
 * itself. BadgedBox measures both children, asks the position lambda for the badge offset from
 * their sizes, and sizes itself to the content alone. Badge draws a rounded coloured pill and
 * hands its children a content colour and the caption text style.
 */
package com.beltelio.compose.toolkit

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.LocalContentColor
import androidx.compose.material.LocalTextStyle
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp

/**
 * Lays [badge] over [content]; [position] gives the badge's offset from the content's top start,
 * by default centred on the top end corner.
 */
@Composable
fun BadgedBox(
    badge: @Composable BoxScope.() -> Unit,
    modifier: Modifier = Modifier,
    position: Density.(content: IntSize, badge: IntSize) -> IntOffset = { content, badge ->
        IntOffset(content.width - badge.width / 2, -badge.height / 2)
    },
    content: @Composable BoxScope.() -> Unit,
) {
    Layout(
        content = {
            Box(Modifier.layoutId("content"), content = content)
            Box(Modifier.layoutId("badge"), content = badge)
        },
        modifier = modifier
    ) { measurables, constraints ->
        val loose = constraints.copy(minWidth = 0, minHeight = 0)
        // The content receives the incoming constraints, so it may be forced to a minimum size;
        // the badge gets loosened ones so it can stay smaller. Both ids are always emitted above,
        // so first always finds them.
        val contentPlaceable = measurables.first { it.layoutId == "content" }.measure(constraints)
        val badgePlaceable = measurables.first { it.layoutId == "badge" }.measure(loose)
        // With the default lambda, content 48x48 and badge 16x16 give offset (40, -8), so the
        // badge's centre sits on the content's top end corner.
        val offset = position(
            IntSize(contentPlaceable.width, contentPlaceable.height),
            IntSize(badgePlaceable.width, badgePlaceable.height)
        )
        // Only the content's size is reported, so surrounding layouts reserve no room for a badge
        // that overhangs it.
        layout(contentPlaceable.width, contentPlaceable.height) {
            contentPlaceable.placeRelative(0, 0)
            // placeRelative mirrors x in right-to-left layouts: the example offset 40 becomes 48 -
            // 40 - 16 = -8, putting the badge on the top left corner.
            badgePlaceable.placeRelative(offset)
        }
    }
}

@Composable
fun Badge(
    contentColor: Color = MaterialTheme.colors.onPrimary,
    backgroundColor: Color = MaterialTheme.colors.primary,
    modifier: Modifier = Modifier,
    content: @Composable RowScope.() -> Unit,
) {
    // An 8dp radius on a 16dp minimum height rounds the ends fully, giving a circle at 16dp wide
    // and a pill once the content makes it wider; padding comes after background, so it sits
    // inside the fill.
    Row(
        modifier = modifier
            .defaultMinSize(minWidth = 16.dp, minHeight = 16.dp)
            .background(backgroundColor, RoundedCornerShape(8.dp))
            .padding(horizontal = 4.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Text and icons inside the badge inherit these values unless they set their own.
        CompositionLocalProvider(
            LocalContentColor provides contentColor,
            LocalTextStyle provides MaterialTheme.typography.caption,
        ) {
            content()
        }
    }
}
