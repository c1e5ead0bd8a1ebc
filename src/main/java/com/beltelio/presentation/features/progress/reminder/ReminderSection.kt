/*
 * Builds the reminder block of the progress screen: a titled progress section that wraps one card
 * holding prompt text and a bell icon button. The section passes its modifier on to
 * ProgressSection and hands the click callback down to the card. The card is not clickable as a
 * whole; only the icon button calls the callback. Padding inside the card grows when isTablet()
 * reports a tablet.
 */
package com.beltelio.presentation.features.progress.reminder

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.material.Card
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Notifications
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.beltelio.compose.theme.isTablet
import com.beltelio.presentation.features.progress.common.ProgressSection
import com.beltelio.presentation.features.progress.presentation.ProgressSectionPresentation
import com.beltelio.shared.R

/**
 * The default onCardClicked does nothing, so the section can be shown without handling taps.
 */
@Composable
fun ProgressReminderSection(modifier: Modifier = Modifier, onCardClicked: () -> Unit = {}) {
    // The title comes from the reminder string resource. emptyList<Nothing>() fits whatever list
    // element type the presentation expects, because Kotlin's List is covariant.
    ProgressSection(
        ProgressSectionPresentation(com.beltelio.data.entities.Text(R.string.reminder), emptyList<Nothing>()),
        modifier
    ) {
        ProgressReminderCard(onCardClicked)
    }
}

@Composable
fun ProgressReminderCard(onCardClicked: () -> Unit) {
    // Tablets get double the padding, 16 by 8 dp, against 8 by 4 dp on other devices.
    val padding = if (isTablet()) PaddingValues(horizontal = 16.dp, vertical = 8.dp)
    else PaddingValues(horizontal = 8.dp, vertical = 4.dp)

    Card(
        modifier = Modifier.fillMaxWidth(),
        shape = MaterialTheme.shapes.medium.copy(CornerSize(8.dp)),
        backgroundColor = MaterialTheme.colors.surface,
        elevation = 0.dp
    ) {
        Box(
            modifier = Modifier
                .height(IntrinsicSize.Max)
                .padding(padding)
        ) {
            Text(
                text = stringResource(id = R.string.reminder_progress),
                style = MaterialTheme.typography.body1,
                modifier = Modifier
                    .align(Alignment.CenterStart)
                    .padding(start = 8.dp, end = 56.dp)
            )

            // This is the only place the callback is wired, so taps elsewhere on the card do
            // nothing.
            IconButton(
                onClick = onCardClicked,
                modifier = Modifier.align(Alignment.CenterEnd),
            ) {
                Icon(
                    imageVector = Icons.Filled.Notifications,
                    contentDescription = null,
                    modifier = Modifier.size(28.dp),
                    tint = MaterialTheme.colors.primary
                )
            }
        }
    }
}
