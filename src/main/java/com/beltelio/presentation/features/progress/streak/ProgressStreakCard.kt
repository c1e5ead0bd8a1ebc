/*
 * Draws one streak entry as a rounded, elevated card with an icon beside a title and body text.
 * The card first picks a size set based on whether the device counts as a tablet, then a color set
 * based on the highlight flag, and both feed the layout below. Title and body are turned into text
 * through the imported toString extension with the current context.
 */
package com.beltelio.presentation.features.progress.streak

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp

import com.beltelio.compose.theme.Secondary04
import com.beltelio.compose.theme.bold
import com.beltelio.compose.theme.isTablet
import com.beltelio.data.entities.toString
import com.beltelio.presentation.features.progress.presentation.ProgressStreakPresentation
import com.beltelio.shared.R

@Composable
fun ProgressStreakCard(
    data: ProgressStreakPresentation,
    modifier: Modifier = Modifier,
    bodyColor: Color = MaterialTheme.colors.onSurface,
    bodyStyle: TextStyle = MaterialTheme.typography.caption,
) {
    // On a tablet the card uses 16dp padding and a 34dp icon; otherwise it uses 12dp and 28dp. The
    // padding value also sets the gap between the icon and the text column.
    val dimensions = if (isTablet()) {
        tabletDimensions
    } else {
        mobileDimensions
    }
    // A highlighted card ignores the caller's bodyColor and shows both texts in onPrimary over
    // Secondary04, while bodyStyle still applies in either case.
    val colorConfig = if (data.isHighlighted) {
        ColorConfig(
            backgroundColor = Color.Secondary04,
            titleColor = MaterialTheme.colors.onPrimary,
            bodyColor = MaterialTheme.colors.onPrimary,
        )
    } else {
        // A plain card takes the theme surface color and onSurface for the title, with the
        // caller's bodyColor, which defaults to onSurface, for the body.
        ColorConfig(
            backgroundColor = MaterialTheme.colors.surface,
            titleColor = MaterialTheme.colors.onSurface,
            bodyColor = bodyColor,
        )
    }
    val cardElevation = dimensionResource(R.dimen.card_elevation)
    // The toString calls below need this context to build the title and body strings.
    val context = LocalContext.current
    Card(
        modifier = modifier,
        shape = RoundedCornerShape(8.dp),
        backgroundColor = colorConfig.backgroundColor,
        elevation = cardElevation,
    ) {
        Row(
            modifier = Modifier.padding(dimensions.padding),
            horizontalArrangement = Arrangement.spacedBy(dimensions.padding),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // A null content description marks the icon as decorative, so accessibility services
            // skip it and read only the texts.
            Image(
                painter = painterResource(data.icon),
                contentDescription = null,
                modifier = Modifier.size(dimensions.iconSize)
            )
            Column(
                verticalArrangement = Arrangement.spacedBy(2.dp),
                horizontalAlignment = Alignment.Start,
            ) {
                Text(
                    text = data.title.toString(context),
                    color = colorConfig.titleColor,
                    style = MaterialTheme.typography.h5.bold,
                )
                Text(
                    text = data.body.toString(context),
                    color = colorConfig.bodyColor,
                    style = bodyStyle,
                )
            }
        }
    }
}

/**
 * These size sets are chosen at the top of ProgressStreakCard and are private to this file.
 */
private val mobileDimensions = StreakCardDimensions(padding = 12.dp, iconSize = 28.dp)

private val tabletDimensions = StreakCardDimensions(padding = 16.dp, iconSize = 34.dp)
