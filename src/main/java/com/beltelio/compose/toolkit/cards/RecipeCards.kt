package com.beltelio.compose.toolkit.cards

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.material.Card
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import com.beltelio.compose.theme.bold
import com.beltelio.compose.theme.onBackgroundSecondary
import com.beltelio.compose.toolkit.AsyncImage

/**
 * Recipe Card layout primitive:
 *
 * This composable function provides a background image,
 * a specified [imageOverlay] and [icons] in the top end corner.
 *
 * @param backgroundImageUrl the image to show as the background
 * @param painter default image painter
 * @param imageOverlay used to apply an overlay on the top of the background image
 * @param icons icons shown in a row over the background image
 * @param modifier Modifier to be applied to the Card layout primitive
 * @param shape shape of the card
 */
@Composable
fun RecipeCard(
    backgroundImageUrl: String?,
    modifier: Modifier = Modifier,
    painter: Painter? = null,
    icons: @Composable RowScope.() -> Unit = {},
    imageOverlay: @Composable BoxScope.() -> Unit = {},
    shape: Shape,
) {
    // This single modifier makes the outer box, the image and the overlay box each fill the card.
    val maxSizeModifier = Modifier.fillMaxSize()
    Card(
        modifier = modifier,
        shape = shape,
        elevation = 0.dp
    ) {
        Box(maxSizeModifier) {
            // Crop scales the image to cover the whole card, cutting off any edges that don't fit.
            // Its content description is null, so it is treated as decorative.
            AsyncImage(
                model = backgroundImageUrl,
                modifier = maxSizeModifier,
                contentDescription = null,
                contentScale = ContentScale.Crop,
                placeholder = painter,
            )
            // Icons are pinned to the top end corner, 8dp apart and centered vertically against
            // each other.
            Row(
                modifier = Modifier.align(Alignment.TopEnd),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                icons()
            }
            // Box children draw in declaration order, so this full-size overlay sits above both
            // the image and the icon row.
            Box(maxSizeModifier) {
                imageOverlay()
            }
        }
    }
}

/**
 * Recipe Card UI widget layout primitive:
 *
 * This composable function shows a recipe card with its title and description below it.
 *
 * @param title to show as recipe title
 * @param description recipe text description/explanation
 * @param backgroundImageUrl the image to show as the background
 * @param painter default image painter
 * @param icons icons shown in a row over the background image
 * @param modifier Modifier to be applied to the Card layout primitive
 * @param imageOverlay used to apply an overlay on the top of the background image
 * @param onClick Called when this recipe item is clicked.
 * @param shape used to clip this item and as the shape of the [RecipeCard]
 * @param relativeIconsSize aspect ratio of the [RecipeCard]
 * */
@Composable
fun RecipeItem(
    title: String,
    description: String,
    backgroundImageUrl: String?,
    relativeIconsSize: Float,
    modifier: Modifier = Modifier,
    painter: Painter? = null,
    icons: @Composable RowScope.() -> Unit = {},
    imageOverlay: @Composable BoxScope.() -> Unit = {},
    onClick: (() -> Unit)? = null,
    shape: Shape = MaterialTheme.shapes.medium.copy(CornerSize(10.dp)),
) {
    Column(
        verticalArrangement = Arrangement.spacedBy(12.dp),
        modifier = Modifier
            .then(modifier)
            .clip(shape)
            .clickable(onClick != null) { onClick?.invoke() },
    ) {
        RecipeCard(
            backgroundImageUrl = backgroundImageUrl,
            modifier = Modifier
                .fillMaxWidth()
                .aspectRatio(relativeIconsSize),
            painter = painter,
            icons = icons,
            imageOverlay = imageOverlay,
            shape = shape
        )

        Column(
            verticalArrangement = Arrangement.spacedBy(2.dp),
            modifier = Modifier.fillMaxWidth(),
        ) {
            Text(
                text = title,
                style = MaterialTheme.typography.h5.bold,
                color = MaterialTheme.colors.onPrimary,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )
            Text(
                text = description,
                style = MaterialTheme.typography.body1,
                color = MaterialTheme.colors.onBackgroundSecondary,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
                minLines = 2,
            )
        }
    }
}
