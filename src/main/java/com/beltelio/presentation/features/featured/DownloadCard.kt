/*
 * Shows a tappable card summarising downloaded workouts: an icon, a title that takes the spare
 * width, and a pluralised count at the trailing edge. The caller supplies the count and the click
 * handler, and the card keeps no state of its own.
 */
package com.beltelio.presentation.features.featured

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.material.Card
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.beltelio.compose.theme.bold
import com.beltelio.compose.theme.onBackgroundSecondary
import com.beltelio.compose.toolkit.ProgressIcon
import com.beltelio.shared.R

@Composable
fun DownloadCard(
    downloadCount: Int,
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
) {
    // Copying the theme's medium shape with CornerSize(10.dp) keeps its corner style but sets all
    // four corners to 10dp.
    Card(
        modifier = modifier,
        shape = MaterialTheme.shapes.medium.copy(CornerSize(10.dp)),
        elevation = dimensionResource(R.dimen.card_elevation)
    ) {
        // clickable comes before padding, so the 12dp padding band is also part of the touch
        // target.
        Row(
            modifier = Modifier
                .clickable(onClick = onClick)
                .padding(12.dp),
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            ProgressIcon(
                painter = painterResource(R.drawable.ic_downloads),
                tint = MaterialTheme.colors.secondary,
            )
            // weight(1f) gives the title all the width the icon and count leave over, so the count
            // stays at the end of the row.
            Text(
                text = stringResource(R.string.title_downloads),
                modifier = Modifier.weight(1f),
                color = MaterialTheme.colors.onPrimary,
                style = MaterialTheme.typography.h5.bold,
            )
            // The first downloadCount chooses the plural form and the second fills the format
            // placeholder; in English, 1 picks the singular string and 3 the plural one with 3
            // inserted.
            Text(
                text = pluralStringResource(
                    R.plurals.downloaded_workouts_count,
                    downloadCount,
                    downloadCount
                ),
                modifier = Modifier.padding(end = 4.dp),
                color = MaterialTheme.colors.onBackgroundSecondary,
                style = MaterialTheme.typography.body1
            )
        }
    }
}
