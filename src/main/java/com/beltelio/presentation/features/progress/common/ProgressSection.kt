/*
 * Renders a titled section: a header row with the section's title and an optional clickable button
 * label, then a size-dependent gap, then caller-supplied content stacked below. The title is
 * resolved with the current Context, while the button label comes from a string resource id and is
 * shown uppercased.
 */
package com.beltelio.presentation.features.progress.common

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.beltelio.compose.theme.bold
import com.beltelio.compose.theme.isTablet
import com.beltelio.data.entities.toString
import com.beltelio.presentation.features.progress.presentation.ProgressSectionPresentation

@Composable
fun <T> ProgressSection(
    section: ProgressSectionPresentation<T>,
    modifier: Modifier = Modifier,
    paddingValues: PaddingValues = PaddingValues(0.dp),
    onButtonClicked: () -> Unit = {},
    content: @Composable () -> Unit,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The paddingValues apply only to this header row, so content keeps its own padding and is
        // not indented with the header.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(paddingValues),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = section.title.toString(LocalContext.current),
                color = MaterialTheme.colors.onSurface,
                style = MaterialTheme.typography.h6.bold
            )

            // When the section has no button, the title stands alone; otherwise SpaceBetween
            // pushes the label to the row's far end.
            section.button?.let { button ->
                Text(
                    text = stringResource(button).uppercase(),
                    modifier = Modifier.clickable(onClick = { onButtonClicked() }),
                    color = MaterialTheme.colors.onSurface,
                    style = MaterialTheme.typography.button
                )
            }
        }

        // The gap is 24dp when isTablet() is true and 16dp otherwise.
        Spacer(modifier = Modifier.height(if (isTablet()) 24.dp else 16.dp))

        content()
    }
}
