/*
 * Renders a fixed-width card for one progress metric: a bold title from the metric's name, a
 * middle slot and a caption, the last two chosen by the presentation's state. Data shows its value
 * and date, Locked shows a lock icon with an unlock hint, and Empty leaves the slot blank with a
 * prompt to add a first value. The whole content column responds to onClick.
 */
package com.beltelio.presentation.features.progress.metrics

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import com.beltelio.compose.theme.bold
import com.beltelio.compose.theme.isTablet
import com.beltelio.data.entities.toString
import com.beltelio.presentation.features.progress.presentation.ProgressMetricsPresentation
import com.beltelio.presentation.features.progress.presentation.ProgressMetricsPresentation.Data
import com.beltelio.presentation.features.progress.presentation.ProgressMetricsPresentation.Empty
import com.beltelio.presentation.features.progress.presentation.ProgressMetricsPresentation.Locked

import com.beltelio.shared.R
import de.beltelio.app.beltelio.R as AppR

/**
 * onClick defaults to a no-op, but the column still gets the clickable modifier, so taps show the
 * standard ripple even when the caller passes nothing.
 */
@Composable
fun ProgressMetricsCard(
    data: ProgressMetricsPresentation,
    modifier: Modifier = Modifier,
    onClick: () -> Unit = {}
) {

    // The caller's modifier comes first, then the width is fixed at 160dp, so every card in a row
    // has the same width whatever its text.
    Card(
        modifier = modifier.width(160.dp),
        shape = RoundedCornerShape(4.dp),
        backgroundColor = MaterialTheme.colors.surface,
        elevation = dimensionResource(R.dimen.card_elevation)
    ) {
        // Clickable sits before padding, so the padded area is part of the touch target.
        Column(
            modifier = Modifier
                .clickable(onClick = onClick)
                .padding(horizontal = 16.dp, vertical = 9.dp)
        ) {

            // The title is drawn for every state and is resolved through the current Context
            // rather than a string resource.
            Text(
                text = data.name.toString(LocalContext.current),
                style = MaterialTheme.typography.subtitle1.bold,
                color = MaterialTheme.colors.onSurface,
                modifier = Modifier.padding(top = 5.dp)
            )

            // The 56dp minimum height keeps cards the same height whether the slot holds a text
            // line, a 21dp icon or nothing.
            Box(modifier = Modifier.heightIn(min = 56.dp), contentAlignment = Alignment.CenterStart) {
                // Data's value is capped at one line with an ellipsis and uses a larger style on
                // tablets.
                when (data) {
                    is Data -> Text(
                        text = data.value,
                        color = MaterialTheme.colors.primary,
                        style = if (isTablet()) MaterialTheme.typography.h5 else MaterialTheme.typography.h6,
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis
                    )
                    is Locked -> Image(
                        painterResource(id = R.drawable.ic_lock_outline),
                        contentDescription = null,
                        modifier = Modifier.size(21.dp)
                    )
                    is Empty -> {
                        // do nothing
                    }
                }
            }

            // This when expression has no else branch, so a new presentation subtype fails to
            // compile until a caption is added here.
            Text(
                text = when (data) {
                    is Data -> data.date
                    is Empty -> stringResource(AppR.string.add_first_vital_value)
                    is Locked -> stringResource(AppR.string.unlock_vital_card)
                },
                color = MaterialTheme.colors.primary,
                style = MaterialTheme.typography.caption
            )
        }
    }
}
