/*
 * Draws a rounded, elevated card with a caller-supplied icon to the left of a title stacked over a
 * subtitle, all centred vertically in one row. The card sets the text styles through
 * ProvideTextStyle, so the title and subtitle slots only need to emit text and inherit its weight
 * and colour.
 */
package com.beltelio.presentation.features.challenges

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.material.Card
import androidx.compose.material.MaterialTheme
import androidx.compose.material.ProvideTextStyle
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.beltelio.compose.theme.bold
import com.beltelio.compose.theme.onBackgroundSecondary
import com.beltelio.shared.R

/**
 * The suppression covers the fixed dp literals used for padding, spacing and corner size.
 */
@Suppress("MagicNumber")
@Composable
internal fun InfoCard(
    modifier: Modifier,
    title: @Composable () -> Unit,
    subtitle: @Composable () -> Unit,
    titleSpacing: Dp = 8.dp,
    icon: @Composable () -> Unit,
) {
    // Only the corner size of the theme's medium shape is replaced, with 8dp, and the elevation
    // comes from a shared dimension resource.
    Card(
        modifier = modifier,
        shape = MaterialTheme.shapes.medium.copy(CornerSize(8.dp)),
        elevation = dimensionResource(id = R.dimen.card_elevation)
    ) {
        Row(
            modifier = Modifier.padding(horizontal = 16.dp, vertical = 12.dp),
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            icon()
            // The titleSpacing gap sits between the title and subtitle and defaults to 8dp, while
            // the row's 12dp spacing separates the icon from this column.
            Column(
                verticalArrangement = Arrangement.spacedBy(titleSpacing),
                horizontalAlignment = Alignment.Start
            ) {
                // Only the title is bold; the subtitle uses the plain base style
                MaterialTheme.typography.subtitle1.let {
                    ProvideTextStyle(it.bold.copy(color = MaterialTheme.colors.onBackground)) { title() }
                    ProvideTextStyle(it.copy(color = MaterialTheme.colors.onBackgroundSecondary)) { subtitle() }
                }
            }
        }
    }
}
