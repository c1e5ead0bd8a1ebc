/*
 * Provides two banner layouts in which a cropped background image fills a flat surface and text in
 * the theme's onPrimary colour is drawn over it. The first layout stacks a title and a subtitle at
 * the start and can show a close icon in the top-end corner. The second centres a single title and
 * lets the caller pass the shape and text style. In both, the image takes the Box's size rather
 * than setting it, so each banner's size comes from its text and padding. Clicking is enabled only
 * when a callback is supplied.
 */
package com.beltelio.compose.toolkit.cards

import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.beltelio.compose.theme.bold

@Composable
fun BannerCard(
    modifier: Modifier = Modifier,
    title: String,
    subtitle: String,
    imagePainter: Painter,
    onClose: (() -> Unit)? = null,
    onClick: (() -> Unit)? = null
) {
    // Keeps the theme's medium shape but forces 8dp corners; zero elevation draws no shadow.
    Surface(
        modifier = modifier,
        shape = MaterialTheme.shapes.medium.copy(CornerSize(8.dp)),
        elevation = 0.dp
    ) {
        // With a null onClick a plain Modifier is used, so the banner gets no ripple and no click
        // semantics.
        Box(
            modifier = if (onClick != null) {
                Modifier.clickable(onClick = onClick)
            } else {
                Modifier
            }
        ) {
            // matchParentSize sizes the image to the Box after the other children are measured, so
            // the image never makes the banner larger; Crop fills that area and trims whatever
            // overflows.
            Image(
                painter = imagePainter,
                contentDescription = null,
                modifier = Modifier.matchParentSize(),
                contentScale = ContentScale.Crop
            )
            // spacedBy puts 6dp between the two texts and centres them vertically if the column
            // ends up taller than its content.
            Column(
                modifier = Modifier.padding(horizontal = 16.dp, vertical = 20.dp),
                verticalArrangement = Arrangement.spacedBy(6.dp, Alignment.CenterVertically),
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = title,
                    style = MaterialTheme.typography.h6.bold,
                    color = MaterialTheme.colors.onPrimary
                )
                Text(
                    text = subtitle,
                    style = MaterialTheme.typography.subtitle1.bold,
                    color = MaterialTheme.colors.onPrimary,
                )
            }

            // The icon is declared after the Column, so it draws on top and is aligned to the
            // top-end corner. Because clickable comes before padding, the 10dp padding is part of
            // the tap area: a default 24dp icon gives a 44dp target. A tap there is handled by the
            // icon's own clickable and runs onClose.
            if (onClose != null) {
                Icon(
                    imageVector = Icons.Default.Close,
                    contentDescription = null,
                    modifier = Modifier
                        .sizeIn(minWidth = 24.dp, minHeight = 24.dp)
                        .clickable(onClick = onClose)
                        .padding(10.dp)
                        .align(Alignment.TopEnd),
                    tint = MaterialTheme.colors.onPrimary
                )
            }
        }
    }
}

/**
 * Shows only a title, takes the shape and text style from the caller, and uses the same 8dp-corner
 * default shape as the first layout.
 */
@Composable
fun BannerCard(
    title: String,
    imagePainter: Painter,
    modifier: Modifier = Modifier,
    shape: Shape = MaterialTheme.shapes.medium.copy(CornerSize(8.dp)),
    onClick: (() -> Unit)? = null,
    textStyle: TextStyle = MaterialTheme.typography.h6.bold
) {
    Surface(
        modifier = modifier,
        shape = shape,
        elevation = 0.dp
    ) {
        // contentAlignment centres the title both ways over the image.
        Box(
            modifier = if (onClick != null) {
                Modifier.clickable(onClick = onClick)
            } else {
                Modifier
            },
            contentAlignment = Alignment.Center
        ) {
            Image(
                painter = imagePainter,
                contentDescription = null,
                modifier = Modifier.matchParentSize(),
                contentScale = ContentScale.Crop
            )
            // The padding around the title sets the banner's size; centred text alignment keeps
            // titles that wrap to several lines balanced.
            Text(
                text = title,
                modifier = Modifier
                    .padding(
                        horizontal = 16.dp,
                        vertical = 22.dp
                    ),
                style = textStyle,
                color = MaterialTheme.colors.onPrimary,
                textAlign = TextAlign.Center
            )
        }
    }
}
