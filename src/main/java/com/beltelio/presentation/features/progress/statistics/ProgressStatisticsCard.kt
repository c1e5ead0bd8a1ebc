/*
 * Renders one progress statistics tile from a ProgressStatisticsPresentation inside a rounded
 * Card. The highlighted and locked flags pick the card background, and highlighted also changes
 * the caption's style and color. Inside a padded container, three boxes are each aligned to the
 * top or bottom start and drawn over one another. They hold a header (a lock image when locked,
 * otherwise an icon circle plus an optional value), a title pushed 36dp down, and the caption at
 * the bottom. The value, title and caption are turned into text with toString(context), which
 * needs the LocalContext read first.
 */
package com.beltelio.presentation.features.progress.statistics

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.beltelio.compose.theme.backgroundSecondary
import com.beltelio.compose.theme.bold
import com.beltelio.compose.theme.isTablet
import com.beltelio.compose.theme.onBackgroundSecondary
import com.beltelio.data.entities.toString
import com.beltelio.presentation.features.progress.presentation.ProgressStatisticsPresentation
import com.beltelio.shared.R

@Composable
fun ProgressStatisticsCard(
    data: ProgressStatisticsPresentation,
    modifier: Modifier = Modifier
) {
    val context = LocalContext.current
    // Tablets get a taller minimum height and wider padding: 148dp and 16dp, against 136dp and
    // 12dp on other devices.
    val cardHeight = if (isTablet()) 148.dp else 136.dp
    val padding = if (!isTablet()) 12.dp else 16.dp
    // Branch order matters here, because a card that is both highlighted and locked gets the
    // primary color, not the secondary background.
    val background = when {
        data.isHighlighted -> MaterialTheme.colors.primary
        data.isLocked -> MaterialTheme.colors.backgroundSecondary
        else -> MaterialTheme.colors.surface
    }
    val elevation = dimensionResource(id = R.dimen.card_elevation)
    Card(
        modifier = modifier,
        shape = RoundedCornerShape(8.dp),
        backgroundColor = background,
        elevation = elevation,
    ) {
        // sizeIn sets only a minimum height, so long text can make the card taller than
        // cardHeight. The children are placed with align, so they overlap instead of stacking in
        // sequence.
        Box(
            modifier = Modifier
                .sizeIn(minHeight = cardHeight)
                .padding(padding)
        ) {
            Box(
                modifier = Modifier.align(Alignment.TopStart)
            ) {
                when {
                    // A locked card shows only the lock image, and its icon and value are not
                    // drawn whatever they contain.
                    data.isLocked -> {
                        Image(
                            painter = painterResource(id = R.drawable.ic_lock_outline),
                            contentDescription = null,
                            modifier = Modifier.size(21.dp),
                            colorFilter = ColorFilter.tint(MaterialTheme.colors.onBackground)
                        )
                    }
                    else -> {
                        Row(
                            modifier = Modifier,
                            horizontalArrangement = Arrangement.spacedBy(if (isTablet()) 16.dp else 8.dp),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            // The 28dp circle with an 18dp icon centered in it leaves a 5dp ring
                            // of background color around the icon.
                            Box(
                                modifier = Modifier
                                    .size(28.dp)
                                    .clip(CircleShape)
                                    .background(MaterialTheme.colors.background),
                                contentAlignment = Alignment.Center
                            ) {
                                Image(
                                    painter = painterResource(id = data.icon),
                                    contentDescription = null,
                                    modifier = Modifier.size(18.dp),
                                    colorFilter = ColorFilter.tint(MaterialTheme.colors.primary)
                                )
                            }
                            // A null value draws no text, so the row holds only the icon circle.
                            data.value?.let {
                                // The text color is chosen from this formatted string, not from
                                // the raw value, so it depends on what toString(context) returns.
                                val valueString = it.toString(context)
                                Text(
                                    valueString,
                                    color = valueString.asValueColor(),
                                    overflow = TextOverflow.Ellipsis,
                                    maxLines = 1,
                                    style = MaterialTheme.typography.h4.bold,
                                )
                            }
                        }
                    }
                }
            }
            // The 36dp top offset places the title below the 28dp icon circle of the header slot.
            Box(
                modifier = Modifier
                    .align(Alignment.TopStart)
                    .padding(top = 36.dp)
            ) {
                // The title is optional. When it is null this box is empty, and the card still
                // keeps its minimum height.
                data.title?.let {
                    Text(
                        text = it.toString(context),
                        color = MaterialTheme.colors.onBackground,
                        style = MaterialTheme.typography.h6.bold,
                    )
                }
            }
            // The caption is always drawn and stays at the bottom start, however tall the card
            // grows.
            Box(
                modifier = Modifier.align(Alignment.BottomStart),
            ) {
                Text(
                    text = data.caption.toString(context),
                    style = when {
                        // Highlighted cards use bold h6 in onPrimary, to match the primary
                        // background chosen above.
                        data.isHighlighted -> MaterialTheme.typography.h6.bold
                        else -> MaterialTheme.typography.caption
                    },
                    color = when {
                        data.isHighlighted -> MaterialTheme.colors.onPrimary
                        else -> MaterialTheme.colors.onBackgroundSecondary
                    }
                )
            }
        }
    }
}

// A zero value is shown in the muted secondary color.
@Composable
private fun String.asValueColor() = when {
    // This is an exact string match, so only the text "0" gets the muted color. Any other text,
    // such as "0.0", keeps onBackground.
    this == "0" -> MaterialTheme.colors.onBackgroundSecondary
    else -> MaterialTheme.colors.onBackground
}
