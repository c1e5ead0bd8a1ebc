package com.beltelio.compose.toolkit.cards

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.RadioButton
import androidx.compose.material.RadioButtonDefaults
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import com.beltelio.compose.theme.alpha40
import com.beltelio.compose.theme.bold
import com.beltelio.compose.theme.Cathedral
import com.beltelio.compose.theme.Grey03
import com.beltelio.compose.theme.GreyDark
import com.beltelio.compose.theme.GreyMedium
import com.beltelio.compose.theme.icons.BeltelioIcons
import com.beltelio.compose.toolkit.BadgedBox

/**
 * Sizes in dp units, converted with .dp where used.
 */
private const val BADGE_PADDING = 48
private const val RADIO_BUTTON_SIZE = 24
private const val RADIO_BUTTON_PADDING = 12
private const val OPTION_PADDING = 12

/**
 * A card that presents the Premium subscription.
 *
 * GoPremiumCard accepts a [GoPremiumCardScope] DSL that defines the internal structure of the card,
 * laid out below the title row, more specifically:
 * - [GoPremiumOptionsContainer]: a group of [GoPremiumOption]s
 * - [GoPremiumUspContainer]: a group of [GoPremiumUsp] labels
 *
 * @param time billing period shown after [price]; the price is only shown when both are set.
 * @param price price shown in the title row.
 * @param title card title.
 * @param highlighted draws a 2.dp border in the theme's secondary color instead of a 1.dp [Grey03] border.
 * @param elevation card elevation, defaults to 0.dp.
 * @param titleBrush optional brush for the card title.
 * @param shape card shape, defaults to a rectangle with 16.dp rounded corners.
 */
@Composable
fun GoPremiumCard(
    time: String?,
    price: String?,
    title: String,
    highlighted: Boolean,
    modifier: Modifier = Modifier,
    elevation: Dp = 0.dp,
    titleBrush: Brush? = null,
    shape: Shape = RoundedCornerShape(16.dp),
    content: @Composable GoPremiumCardScope.() -> Unit = {}
) {
    // The card border matches the option border: 2.dp in the secondary color when highlighted,
    // otherwise 1.dp Grey03.
    val cardBorderWidth = if (highlighted) 2.dp else 1.dp
    val cardBorderColor = if (highlighted) MaterialTheme.colors.secondary else Color.Grey03

    Surface(
        modifier = modifier,
        shape = shape,
        border = BorderStroke(cardBorderWidth, cardBorderColor),
        elevation = elevation
    ) {
        // 18.dp separates the title row from each item emitted by content.
        Column(
            modifier = Modifier.padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(18.dp)
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = title,
                    color = Color.GreyDark,
                    style = MaterialTheme.typography.h4.bold.copy(brush = titleBrush)
                )

                // A weighted spacer takes all free width, which pushes the price texts to the end
                // of the row.
                Spacer(modifier = Modifier.weight(1f))

                // If either price or time is null, neither text is shown.
                if (price != null && time != null) {
                    Text(
                        text = price,
                        color = Color.GreyDark,
                        style = MaterialTheme.typography.h3.bold
                    )

                    // With price "9,99 €" and time "month", this renders "9,99 €" followed by " /
                    // month" in a smaller, lighter style.
                    Text(
                        text = " / $time",
                        color = Color.GreyMedium,
                        style = MaterialTheme.typography.h6.bold
                    )
                }
            }

            // Created on first composition and kept across recompositions. It is built from this
            // Column's scope, so the container extensions can only be called inside the card's
            // content lambda, below the title row.
            val cardScope = remember { GoPremiumCardScope(this) }
            cardScope.content()
        }
    }
}

/**
 * Creates a layout component that holds List<[GoPremiumOption]>.
 */
@Composable
fun GoPremiumCardScope.GoPremiumOptionsContainer(
    modifier: Modifier = Modifier,
    options: @Composable GoPremiumOptionScope.() -> Unit
) {
    // Options are stacked 16.dp apart.
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.Start
    ) {
        // Kept across recompositions and built from this Column's scope, so GoPremiumOption is
        // only callable inside options.
        val optionScope = remember { GoPremiumOptionScope(this) }
        optionScope.options()
    }
}

/**
 * A selectable option that represents a Premium subscription time frame and price.
 *
 * @param title option title.
 * @param priceTotal total price of the option.
 * @param timeFraction time unit of [priceFraction].
 * @param priceFraction price per [timeFraction].
 * @param highlighted whether the option is selected.
 * @param priceBefore previous price, shown next to [priceTotal] when set.
 * @param badgeDiscount discount badge text, shown next to the title when set.
 * @param badgeBestOffer badge text shown above the option when set.
 * @param onClick called when the option or its radio button is clicked.
 */
@Composable
fun GoPremiumOptionScope.GoPremiumOption(
    title: String,
    priceTotal: String,
    timeFraction: String,
    priceFraction: String,
    highlighted: Boolean,
    modifier: Modifier = Modifier,
    priceBefore: String? = null,
    badgeDiscount: String? = null,
    badgeBestOffer: String? = null,
    onClick: () -> Unit = {}
) {
    // The badge is placed BADGE_PADDING (48.dp, converted to px) from the start, and shifted up by
    // half its own height so it straddles the top border. For example, a badge 40 px tall gets y =
    // -20. When badgeBestOffer is null, the badge slot emits nothing.
    BadgedBox(
        modifier = modifier,
        // Places the badge BADGE_PADDING from the start, half of it above the option.
        position = { _, badge ->
            IntOffset(x = BADGE_PADDING.dp.roundToPx(), y = -badge.height / 2)
        },
        badge = {
            if (badgeBestOffer != null) {
                Box(
                    contentAlignment = Alignment.Center,
                    modifier = Modifier
                        .background(
                            color = MaterialTheme.colors.secondary,
                            shape = RoundedCornerShape(4.dp)
                        )
                        .padding(horizontal = 4.dp, vertical = 2.dp)
                ) {
                    Text(
                        text = badgeBestOffer,
                        color = MaterialTheme.colors.onSurface,
                        style = MaterialTheme.typography.body2.bold
                    )
                }
            }
        },
        content = {
            GoPremiumOptionContent(
                title = title,
                priceTotal = priceTotal,
                timeFraction = timeFraction,
                priceFraction = priceFraction,
                highlighted = highlighted,
                priceBefore = priceBefore,
                badgeDiscount = badgeDiscount,
                onClick = onClick
            )
        }
    )
}

@Composable
private fun GoPremiumOptionContent(
    title: String,
    priceTotal: String,
    timeFraction: String,
    priceFraction: String,
    highlighted: Boolean,
    priceBefore: String? = null,
    badgeDiscount: String? = null,
    onClick: () -> Unit
) {
    // The same highlight rule as the card border, drawn with 8.dp rounded corners.
    val borderWith = if (highlighted) 2.dp else 1.dp
    val borderColor = if (highlighted) MaterialTheme.colors.secondary else Color.Grey03

    // clickable comes first so the whole bordered and padded area reacts to taps. The padding sits
    // inside the border.
    Row(
        modifier = Modifier
            .clickable(onClick = onClick)
            .border(
                width = borderWith,
                color = borderColor,
                shape = RoundedCornerShape(8.dp)
            )
            .padding(horizontal = OPTION_PADDING.dp, vertical = 16.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Shares onClick with the row, so tapping either one gives the same callback. Selection is
        // not held here: it follows highlighted, so the caller must update that flag.
        RadioButton(
            selected = highlighted,
            onClick = onClick,
            modifier = Modifier.size(RADIO_BUTTON_SIZE.dp),
            colors = RadioButtonDefaults.colors(
                selectedColor = MaterialTheme.colors.secondary,
                unselectedColor = Color.Grey03
            )
        )

        // Fills the width that is left after the radio button and the 12.dp gap.
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.spacedBy(4.dp)
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceAround,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = title,
                    color = Color.GreyDark,
                    style = MaterialTheme.typography.h5.bold
                )

                // The discount badge appears only when badgeDiscount is set. Otherwise the title
                // is alone in the row.
                if (badgeDiscount != null) {
                    Box(
                        contentAlignment = Alignment.Center,
                        modifier = Modifier
                            .background(
                                color = MaterialTheme.colors.secondary,
                                shape = RoundedCornerShape(4.dp)
                            )
                            .padding(horizontal = 4.dp, vertical = 2.dp)
                    ) {
                        Text(
                            text = badgeDiscount,
                            color = MaterialTheme.colors.onSurface,
                            style = MaterialTheme.typography.body2.bold
                        )
                    }
                }
            }

            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceAround,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = priceTotal,
                    style = MaterialTheme.typography.h6.bold
                )

                // The 8.dp gap is added only together with priceBefore, so a lone priceTotal has
                // no trailing space.
                if (priceBefore != null) {
                    Spacer(modifier = Modifier.size(8.dp))

                    Text(
                        text = priceBefore,
                        color = Color.Cathedral,
                        style = MaterialTheme.typography.h6.bold,
                        textDecoration = TextDecoration.LineThrough
                    )
                }

                // Takes the free width so the per-period price sits at the end of the row.
                Spacer(modifier = Modifier.weight(1f))

                // With priceFraction "4,99 €" and timeFraction "week", this renders "4,99 € /
                // week".
                Text(
                    text = "$priceFraction / $timeFraction",
                    color = Color.GreyDark,
                    style = MaterialTheme.typography.body2
                )
            }
        }
    }
}

/**
 * Creates an internal layout component for [Unique selling point](https://en.wikipedia.org/wiki/Unique_selling_proposition)
 * (USP) labels, as a List of USP labels.
 */
@Composable
fun GoPremiumCardScope.GoPremiumUspContainer(
    modifier: Modifier = Modifier,
    usps: @Composable GoPremiumUspScope.() -> Unit
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(12.dp),
        horizontalAlignment = Alignment.Start
    ) {
        // Kept across recompositions and built from this Column's scope, so GoPremiumUsp is only
        // callable inside usps.
        val uspScope = remember { GoPremiumUspScope(this) }
        uspScope.usps()
    }
}

/**
 * A [Unique selling point](https://en.wikipedia.org/wiki/Unique_selling_proposition) (USP) label
 * that represents a single Premium USP.
 *
 * @param title label text.
 * @param highlighted shows a check icon in theme colors instead of a dimmed lock icon.
 */
@Composable
fun GoPremiumUspScope.GoPremiumUsp(
    title: String,
    highlighted: Boolean,
    modifier: Modifier = Modifier
) {
    // Highlighted USPs show a check in theme colors. Others show a lock, with the icon and the
    // text both dimmed to black at Alpha40.
    val imageUsp = if (highlighted) BeltelioIcons.Check else BeltelioIcons.Lock
    val iconColor = if (highlighted) {
        MaterialTheme.colors.secondary
    } else {
        Color.Black.alpha40
    }
    val uspsColor = if (highlighted) {
        MaterialTheme.colors.primaryVariant
    } else {
        Color.Black.alpha40
    }

    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // A null contentDescription leaves the icon out for accessibility services. The title text
        // carries the meaning.
        Icon(
            imageVector = imageUsp,
            contentDescription = null,
            modifier = Modifier.size(RADIO_BUTTON_PADDING.dp),
            tint = iconColor
        )

        Text(
            text = title,
            modifier = Modifier,
            color = uspsColor,
            style = MaterialTheme.typography.body1
        )
    }
}
