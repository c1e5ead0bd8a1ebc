/*
 * Draws a tappable onboarding option row: a tinted icon, a label and an optional subtitle, all
 * colored by the selected flag. The caller holds the selection state and passes it in. The row
 * only reports taps through onClick, so its look changes only when the caller recomposes it with a
 * new selected value.
 */
package com.beltelio.compose.toolkit

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.beltelio.compose.theme.onBackgroundSecondary

@Composable
fun BeltelioOnboardingSelector(
    selected: Boolean,
    @DrawableRes iconRes: Int,
    @StringRes labelRes: Int,
    @StringRes subtitleRes: Int? = null,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // A selected row fills with the primary color and an unselected one with the surface color, so
    // the row itself shows the choice.
    val backgroundColor =
        if (selected) MaterialTheme.colors.primary else MaterialTheme.colors.surface
    val textColor =
        if (selected) MaterialTheme.colors.onPrimary else MaterialTheme.colors.onSurface
    // When unselected, the subtitle uses the theme's onBackgroundSecondary extension color and
    // reads quieter than the label; when selected, it matches the label's onPrimary.
    val subtitleColor =
        if (selected) MaterialTheme.colors.onPrimary
        else MaterialTheme.colors.onBackgroundSecondary

    // Modifier order matters here: clip comes before background, so both the fill and the click
    // ripple get rounded corners. Padding comes after clickable, so the 16dp margin is part of the
    // tap target.
    Row(
        horizontalArrangement = Arrangement.spacedBy(12.dp, Alignment.Start),
        verticalAlignment = Alignment.CenterVertically,
        modifier = modifier
            .clip(RoundedCornerShape(4.dp))
            .background(backgroundColor)
            .clickable(
                onClick = onClick,
            )
            .padding(16.dp),
    ) {
        // The icon has a null contentDescription, so it is decorative. Its tint uses textColor so
        // it follows the selection state.
        Image(
            painter = painterResource(id = iconRes),
            contentDescription = null,
            modifier = Modifier.size(24.dp),
            colorFilter = ColorFilter.tint(textColor),
        )

        Column(horizontalAlignment = Alignment.Start) {
            Text(
                text = stringResource(id = labelRes),
                style = MaterialTheme.typography.body1,
                color = textColor,
                textAlign = TextAlign.Center,
            )

            // A subtitle is drawn only when subtitleRes is non-null. With the default null, the
            // column holds just the label.
            subtitleRes?.let {
                Text(
                    text = stringResource(id = it),
                    style = MaterialTheme.typography.body1,
                    color = subtitleColor,
                    textAlign = TextAlign.Center,
                )
            }
        }
    }
}
