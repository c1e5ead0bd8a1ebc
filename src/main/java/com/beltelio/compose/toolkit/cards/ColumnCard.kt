/*
 * Lays out a Material card with a fixed-width image column on the left and, on the right, a text
 * area above a row of buttons. The public ColumnCard passes its content to a private overload that
 * picks a clickable or plain Card, and ColumnCardContent builds the row inside it. The card's
 * height is set to its content's minimum intrinsic height, so the image and the weighted text area
 * get a bounded height to fill.
 */
package com.beltelio.compose.toolkit.cards

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material.Card
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.beltelio.compose.toolkit.AsyncImage

@Composable
fun ColumnCard(
    imageUrl: String,
    onClick: (() -> Unit)?,
    modifier: Modifier = Modifier,
    texts: @Composable ColumnScope.() -> Unit,
    buttons: @Composable RowScope.() -> Unit = {},
    imageOverlay: @Composable BoxScope.() -> Unit = {},
    elevation: Dp = 0.dp,
    imageMaxWidth: Dp = 110.dp,
    buttonsPadding: PaddingValues = PaddingValues(start = 16.dp, top = 0.dp, 16.dp, 8.dp)
) {
    // IntrinsicSize.Min makes the card as tall as its content needs, so the image's fillMaxSize
    // matches the right column's height instead of taking all available space.
    ColumnCard(
        modifier = modifier.height(IntrinsicSize.Min),
        onClick = onClick,
        elevation = elevation
    ) {
        ColumnCardContent(
            imageMaxWidth = imageMaxWidth,
            imageUrl = imageUrl,
            imageOverlay = imageOverlay,
            texts = texts,
            buttons = buttons,
            buttonsPadding = buttonsPadding
        )
    }
}

// Clickable card only when a click handler is given
@OptIn(ExperimentalMaterialApi::class)
@Composable
private fun ColumnCard(
    modifier: Modifier = Modifier,
    onClick: (() -> Unit)? = null,
    elevation: Dp = 0.dp,
    content: @Composable () -> Unit
) = if (onClick != null) {
    // The Card overload that takes onClick is experimental in Material, hence the OptIn on this
    // function.
    Card(
        onClick = onClick,
        modifier = modifier,
        elevation = elevation,
        content = content
    )
} else {
    Card(
        modifier = modifier,
        elevation = elevation,
        content = content
    )
}


@Composable
private fun ColumnCardContent(
    imageMaxWidth: Dp,
    imageUrl: String,
    imageOverlay: @Composable BoxScope.() -> Unit,
    texts: @Composable ColumnScope.() -> Unit,
    buttons: @Composable RowScope.() -> Unit,
    buttonsPadding: PaddingValues,
    modifier: Modifier = Modifier,
) {
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.Top,
        horizontalArrangement = Arrangement.Start,
    ) {
        // Setting both width and widthIn(min) to imageMaxWidth fixes the image column at exactly
        // that width (110.dp by default) rather than only capping it.
        Box(
            modifier = Modifier
                .width(imageMaxWidth)
                .widthIn(min = imageMaxWidth),
            contentAlignment = Alignment.TopStart
        ) {
            // Crop scales the image to fill the whole box and clips whatever overflows.
            AsyncImage(
                model = imageUrl,
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.Crop
            )
            // Declared after the image, so the overlay is drawn on top of it, covering the same
            // area and anchored top-start.
            Box(
                modifier = Modifier.fillMaxSize(),
                contentAlignment = Alignment.TopStart
            ) {
                imageOverlay()
            }
        }
        // spacedBy(8.dp) places 8dp between the text area and the button row.
        Column(
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            // weight(1f) gives the text area all height left after the buttons, pushing the button
            // row to the bottom of the column.
            Column(
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .padding(top = 9.dp)
                    .weight(1f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                texts()
            }
            // With the default buttonsPadding, this is 16dp start, 0 top, 16dp end and 8dp bottom.
            Row(
                modifier = Modifier
                    .padding(buttonsPadding),
                verticalAlignment = Alignment.Top,
                horizontalArrangement = Arrangement.Start,
            ) {
                buttons()
            }
        }
    }
}
