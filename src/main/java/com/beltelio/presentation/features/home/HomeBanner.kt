/*
 * Draws a home-screen banner card and maps each banner type to its text colour, picture and card
 * colour. HomeBanner lays out a text column with a call-to-action chip beside a fixed-width
 * picture. The card has a theme elevation and 8dp corners. getTextColor and backgroundColorRes
 * group the same types together. Four of them pair onSurface text with a surface card, and the two
 * program types pair onSecondary text with a secondary card, so the text stays readable on its
 * background.
 */
package com.beltelio.presentation.features.home

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.beltelio.compose.modifiers.aspectRatio
import com.beltelio.compose.numbers.AspectRatios
import com.beltelio.compose.theme.bold
import com.beltelio.compose.toolkit.chips.Chip
import com.beltelio.shared.R

@Composable
fun HomeBanner(
    title: String,
    bannerImage: Int,
    textColor: Color,
    backgroundColor: Color,
    subtitle: String,
    ctaText: String,
    onCtaClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // The elevation comes from a shared dimension resource, so it matches the app's other cards.
    val elevation = dimensionResource(id = R.dimen.card_elevation)
    Surface(
        modifier = modifier,
        shape = MaterialTheme.shapes.small.copy(all = CornerSize(8.dp)),
        color = backgroundColor,
        elevation = elevation,
    ) {
        Row(
            modifier = Modifier
                .padding(16.dp)
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(6.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.spacedBy(8.dp, Alignment.CenterVertically),
                horizontalAlignment = Alignment.Start,
            ) {
                Text(
                    text = title,
                    color = textColor,
                    style = MaterialTheme.typography.h6.bold
                )
                Text(
                    text = subtitle,
                    color = textColor,
                    style = MaterialTheme.typography.body2,
                    softWrap = true,
                    minLines = 2
                )
                // Together with the 8dp spacing on each side, this gives 8 + 1 + 8 = 17dp between
                // the subtitle and the chip.
                Spacer(Modifier.height(1.dp))
                Chip(
                    backgroundColor = MaterialTheme.colors.primary,
                    contentColor = MaterialTheme.colors.onPrimary,
                    onClick = onCtaClick
                ) {
                    Text(
                        text = ctaText,
                        textAlign = TextAlign.Center,
                        style = MaterialTheme.typography.body2
                    )
                }
            }

            // The picture is decorative, so it has no content description. Its height follows from
            // the 100dp width and the aspect ratio.
            Image(
                painter = painterResource(id = bannerImage),
                contentDescription = null,
                modifier = Modifier
                    .width(100.dp)
                    .aspectRatio(AspectRatios.Kodak)
            )
        }
    }
}

@Composable
fun getTextColor(type: HomeViewData.Section.BannerType): Color {
    // The when covers every type with no else branch, so adding a banner type fails to compile
    // until it gets a colour here.
    return when (type) {
        HomeViewData.Section.BannerType.NO_PROGRAMS,
        HomeViewData.Section.BannerType.PAUSED_PROGRAMS,
        HomeViewData.Section.BannerType.REST_DAY,
        HomeViewData.Section.BannerType.WORKOUT_COMPLETED -> MaterialTheme.colors.onSurface
        HomeViewData.Section.BannerType.PROGRAM_FINISHED,
        HomeViewData.Section.BannerType.PROGRAM_STARTED -> MaterialTheme.colors.onSecondary
    }
}

/**
 * The picture each banner type shows.
 */
val HomeViewData.Section.BannerType.imageDrawableRes: Int
    get() = when (this) {
        // Both program types share one picture, and the rest-day and workout-completed types share
        // another.
        HomeViewData.Section.BannerType.PROGRAM_FINISHED,
        HomeViewData.Section.BannerType.PROGRAM_STARTED -> R.drawable.active_program_banner
        HomeViewData.Section.BannerType.NO_PROGRAMS -> R.drawable.background_two_programs_card
        HomeViewData.Section.BannerType.PAUSED_PROGRAMS -> R.drawable.ic_pause
        HomeViewData.Section.BannerType.REST_DAY,
        HomeViewData.Section.BannerType.WORKOUT_COMPLETED -> R.drawable.bg_workout
    }

/**
 * The card colour of each banner type, the one that [getTextColor] is read on.
 */
val HomeViewData.Section.BannerType.backgroundColorRes: Color
    /**
     * The getter is composable because it reads the colour from MaterialTheme, unlike
     * imageDrawableRes, which returns plain resource ids usable outside composition.
     */
    @Composable
    get() = when (this) {
        HomeViewData.Section.BannerType.NO_PROGRAMS,
        HomeViewData.Section.BannerType.PAUSED_PROGRAMS,
        HomeViewData.Section.BannerType.REST_DAY,
        HomeViewData.Section.BannerType.WORKOUT_COMPLETED -> MaterialTheme.colors.surface
        HomeViewData.Section.BannerType.PROGRAM_FINISHED,
        HomeViewData.Section.BannerType.PROGRAM_STARTED -> MaterialTheme.colors.secondary
    }
