/*
 * Draws a card with a cropped background image, two lines of bold heading text on top of it, and a
 * fixed-height footer row of actions below. The card's height is tied to its width by a ratio that
 * depends on isTablet(). Inside, a full-size column gives the footer 40dp and hands the rest to
 * the image box through weight. The three click callbacks go straight to the footer controls, and
 * no state is kept here.
 */
package com.beltelio.presentation.features.today.widgets

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Icon
import androidx.compose.material.LocalContentColor
import androidx.compose.material.LocalTextStyle
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.beltelio.compose.modifiers.aspectRatio
import com.beltelio.compose.modifiers.clickableUnboundedRipple
import com.beltelio.compose.numbers.AspectRatio
import com.beltelio.compose.theme.bold
import com.beltelio.compose.theme.isTablet
import com.beltelio.shared.R

/**
 * The ratio constants are passed to the aspectRatio modifier, so the card's height follows from
 * its width. The tablet value is the larger of the two.
 */
private const val ASPECT_RATIO_MOBILE = 1.772973f
private const val ASPECT_RATIO_TABLET = 2.9729729f

@Composable
fun TodayNutritionPlan(
    zoneText: String,
    backgroundPainter: Painter,
    modifier: Modifier,
    onEnterPointsClick: () -> Unit,
    onOpenStatsClick: () -> Unit,
    onEditClick: () -> Unit
) {
    val aspectRatio = if (isTablet()) ASPECT_RATIO_TABLET else ASPECT_RATIO_MOBILE
    // This one value sets both the footer row's height and each icon's size, so every icon fills a
    // square as tall as the footer.
    val footerHeight = 40.dp

    // The caller's modifier runs before the aspectRatio modifier. The shape keeps the medium theme
    // shape but sets all four corners to 4dp.
    Card(
        modifier = modifier.aspectRatio(AspectRatio(aspectRatio)),
        shape = MaterialTheme.shapes.medium.copy(CornerSize(4.dp)),
        elevation = dimensionResource(id = R.dimen.card_elevation)
    ) {
        // fillMaxSize lets the column take the whole card, which it needs so the weighted image
        // box can fill whatever the footer leaves over.
        Column(modifier = Modifier.fillMaxSize()) {
            // Background image with the zone text on top of it
            Box(modifier = Modifier.weight(1f)) {
                // Crop fills the box and trims the overflow, so the image keeps its proportions
                // whichever ratio is in use.
                Image(
                    painter = backgroundPainter,
                    contentDescription = null,
                    modifier = Modifier.fillMaxSize(),
                    contentScale = ContentScale.Crop
                )
                // The two padding calls add up to 16dp on the top and start only.
                Column(
                    modifier = Modifier
                        .padding(top = 16.dp)
                        .padding(start = 16.dp)
                ) {
                    // Both Text lines below take the bold h3 style and the onSurface colour from
                    // these locals rather than from their own arguments.
                    CompositionLocalProvider(
                        LocalTextStyle provides MaterialTheme.typography.h3.bold,
                        LocalContentColor provides MaterialTheme.colors.onSurface
                    ) {
                        Text(text = stringResource(id = R.string.nutrition_plan_you_are_in_the))
                        Text(text = zoneText)
                    }
                }
            }
            // Footer with the action buttons
            Row(
                modifier = Modifier
                    .height(footerHeight)
                    .padding(end = 8.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Modifier order matters here: size fixes a 40dp square, the ripple covers that
                // whole square, and the padding after it shrinks only the drawn icon.
                Icon(
                    painter = painterResource(id = R.drawable.ic_timeline),
                    contentDescription = null,
                    modifier = Modifier.size(footerHeight).clickableUnboundedRipple(onOpenStatsClick).padding(8.dp),
                    tint = MaterialTheme.colors.onPrimary
                )
                // The padding is 10dp here, against 8dp on the icon above, so this icon draws 20dp
                // wide instead of 24dp inside the same 40dp tap area.
                Icon(
                    painter = painterResource(id = R.drawable.ic_mode_edit),
                    contentDescription = null,
                    modifier = Modifier.size(footerHeight).clickableUnboundedRipple(onEditClick).padding(10.dp),
                    tint = MaterialTheme.colors.onPrimary
                )
                // The weighted Spacer pushes the action text to the end, 8dp in from the edge
                // because of the row's end padding.
                Spacer(modifier = Modifier.weight(1f))
                // Clip comes before clickable so the ripple stays inside the rounded shape.
                // Padding comes after it, so the padded area is tappable too.
                Text(
                    text = stringResource(id = R.string.nutrition_plan_card_action).uppercase(),
                    modifier = Modifier
                        .clip(RoundedCornerShape(8.dp))
                        .clickable(onClick = onEnterPointsClick)
                        .padding(8.dp),
                    color = MaterialTheme.colors.onPrimary,
                    style = MaterialTheme.typography.h6.bold
                )
            }
        }
    }
}
