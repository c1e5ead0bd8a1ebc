/*
 * Renders a clickable article card with a fixed-width thumbnail on the left and a title and
 * subtitle stacked on the right. The Row is measured by intrinsic size, so the image and the text
 * column share one height, and that height is never less than the image size. Long text is cut off
 * with an ellipsis, so the card does not keep growing with its text.
 */
package com.beltelio.compose.toolkit.cards

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.beltelio.compose.theme.bold
import com.beltelio.compose.theme.onBackgroundSecondary
import com.beltelio.compose.toolkit.AsyncImage

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun ArticleCard(
    title: String,
    subtitle: String,
    imageUrl: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    elevation: Dp = 0.dp,
    shape: Shape = RoundedCornerShape(8.dp)
) {
    // This Card overload takes onClick, which is why the experimental opt-in is needed; the
    // caller's modifier is applied to the card, not to the inner Row.
    Card(
        onClick = onClick,
        modifier = modifier,
        shape = shape,
        elevation = elevation,
    ) {
        // IntrinsicSize.Min sets the Row height to the tallest child's minimum intrinsic height,
        // so fillMaxHeight in the children resolves to that height rather than to all the
        // available space. Padding is only at the end, so the image sits flush against the card's
        // start edge, and spacedBy keeps 16dp between image and text.
        Row(
            modifier = Modifier
                .height(IntrinsicSize.Min)
                .padding(end = 16.dp),
            horizontalArrangement = Arrangement.spacedBy(16.dp),
            verticalAlignment = Alignment.Top
        ) {
            val imageSize = 90.dp
            // The image and the text column share this modifier, so both fill the Row height with
            // a 90dp floor. For example, if the text needs 120dp the row is 120dp tall and the
            // image is cropped to 90x120; with a short title the row stays 90dp tall.
            val imageModifier = Modifier
                .fillMaxHeight()
                .heightIn(min = imageSize)
            AsyncImage(
                model = imageUrl,
                modifier = imageModifier.width(imageSize),
                contentScale = ContentScale.Crop,
            )

            // The column reuses imageModifier so it stretches to the same height as the image; its
            // 12dp vertical padding lies inside the 90dp minimum.
            Column(
                modifier = imageModifier.padding(vertical = 12.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                Text(
                    text = title,
                    style = MaterialTheme.typography.subtitle2.bold,
                    color = MaterialTheme.colors.onSurface,
                    overflow = TextOverflow.Ellipsis,
                    // One extra line when the system font is scaled up
                    maxLines = if (LocalDensity.current.fontScale > 1f) 3 else 2,
                )
                Spacer(Modifier.height(12.dp))
                // The subtitle is kept to a single line whatever the font scale, unlike the title
                // above.
                Text(
                    text = subtitle,
                    style = MaterialTheme.typography.body2,
                    color = MaterialTheme.colors.onBackgroundSecondary,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                )
            }
        }
    }
}
