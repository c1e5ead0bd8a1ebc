/*
 * Shows a centred offline message: a wifi-off icon beside a bold title, with a subtitle below. The
 * subtitle text depends on whether there are downloads.
 */
package com.beltelio.presentation.features.home

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.beltelio.compose.theme.bold
import com.beltelio.shared.R

@Composable
fun HomeOfflineNotice(hasDownloads: Boolean, modifier: Modifier) {
    // When hasDownloads is true, the general offline subtitle is used; when false, the no-workouts
    // variant is used, because there is nothing downloaded to offer.
    val subtitle = if (hasDownloads) {
        R.string.dashboard_offline_notice_subtitle
    } else {
        R.string.dashboard_offline_notice_subtitle_no_workouts
    }

    // The title row and subtitle are spaced 16dp apart and centred horizontally. The caller's
    // modifier sets size and placement, and it has no default, so every caller must pass one.
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The icon and title sit 8dp apart and are vertically centred against each other. The icon
        // and both texts are tinted onSurface.
        Row(
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Icon(
                painter = painterResource(R.drawable.ic_signal_wifi_off),
                contentDescription = null,
                tint = MaterialTheme.colors.onSurface
            )
            Text(
                text = stringResource(R.string.you_are_offline_title),
                color = MaterialTheme.colors.onSurface,
                style = MaterialTheme.typography.h6.bold
            )
        }
        Text(
            text = stringResource(subtitle),
            color = MaterialTheme.colors.onSurface,
            style = MaterialTheme.typography.body1
        )
    }
}
