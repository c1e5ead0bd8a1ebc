/*
 * Renders a clickable promo card for a program. It stacks a cropped background image, a dark tint,
 * an optional lock icon and a column of logo, caption and colored bar. Layers draw in call order,
 * so later ones sit on top of earlier ones. The card's height follows its width through the
 * standard aspect ratio. The logo's width is a share of the card width, and that share is larger
 * on tablets.
 */
package com.beltelio.presentation.features.today.widgets

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.material.Card
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.beltelio.compose.modifiers.aspectRatio
import com.beltelio.compose.numbers.AspectRatios
import com.beltelio.compose.theme.alpha10
import com.beltelio.compose.theme.bold
import com.beltelio.compose.theme.isTablet
import com.beltelio.compose.toolkit.AsyncImage
import com.beltelio.shared.R

/**
 * Share of the card width given to the logo through fillMaxWidth; isTablet picks which one
 * applies.
 */
private const val LOGO_PERCENT_MOBILE = 0.55f
private const val LOGO_PERCENT_TABLET = 0.6f
private const val LOCK_ICON_ALPHA = 0.8f

@OptIn(ExperimentalMaterialApi::class, ExperimentalComposeUiApi::class)
@Composable
fun TodayPromotedProgramCard(
    backgroundUrl: String,
    logoUrl: String,
    goalName: String,
    goalColor: Color,
    durationInWeeks: Int,
    isPremium: Boolean,
    modifier: Modifier,
    onClick: () -> Unit,
) {
    // On a tablet the logo spans 0.6 of the card width; elsewhere it spans 0.55.
    val logoRatioPercent = if (isTablet()) LOGO_PERCENT_TABLET else LOGO_PERCENT_MOBILE
    // The plural form is picked by durationInWeeks, so the unit word agrees with the count.
    val weeksUnit = pluralStringResource(id = R.plurals.weeks, durationInWeeks)
    // Joins the goal, the count and the unit; a goal "Core" with 6 weeks gives "Core / 6 "
    // followed by the plural unit.
    val text = "%s / %d %s".format(goalName, durationInWeeks, weeksUnit)

    Card(
        onClick = onClick,
        modifier = modifier.aspectRatio(AspectRatios.Standard),
        shape = MaterialTheme.shapes.medium.copy(all = CornerSize(4.dp)),
        elevation = dimensionResource(id = R.dimen.card_elevation),
    ) {
        // Crop fills the whole card with the image and trims whatever overflows the card's ratio.
        AsyncImage(backgroundUrl, Modifier.fillMaxSize(), contentScale = ContentScale.Crop)
        // Darkening overlay over the background image
        Box(modifier = Modifier
            .fillMaxSize()
            .background(Color.Black.alpha10))

        // The lock layer is drawn only when isPremium is false.
        if (!isPremium) {
            Box(modifier = Modifier
                .fillMaxSize(),
                contentAlignment = Alignment.TopStart,
            ) {
                // The icon's own align(TopEnd) places it in the top-right corner, not the Box's
                // TopStart default, and 8dp padding insets it there. A null contentDescription
                // keeps screen readers from announcing it.
                Icon(
                    painter = painterResource(com.beltelio.player.R.drawable.ic_lock_black),
                    contentDescription = null,
                    modifier = Modifier
                        .align(Alignment.TopEnd)
                        .padding(8.dp)
                        .size(24.dp)
                        .alpha(LOCK_ICON_ALPHA),
                    tint = Color.White
                )
            }
        }
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // This weighted spacer takes all leftover height, so the logo, caption and bar sit at
            // the bottom of the card.
            Spacer(Modifier.weight(1f))

            // Width comes from logoRatioPercent and height from the widescreen ratio, so the
            // logo's slot keeps its size before the image loads.
            AsyncImage(
                logoUrl,
                Modifier
                    .fillMaxWidth(logoRatioPercent)
                    .aspectRatio(AspectRatios.Widescreen),
                contentScale = ContentScale.FillWidth
            )

            Text(
                text = text,
                modifier = Modifier
                    .fillMaxWidth(),
                color = Color.White,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.body2.bold
            )

            Spacer(modifier = Modifier.height(16.dp))

            // A 4dp strip in the goal color spans the full width along the card's bottom edge.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(4.dp)
                    .background(goalColor)
                    .align(Alignment.CenterHorizontally)
            )
        }
    }
}
