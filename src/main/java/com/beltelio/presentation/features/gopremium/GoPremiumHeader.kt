/*
 * Draws a header with a wave image stretched across the full width behind a column that holds a
 * bold title and one check-marked row per string in usps. The caller's modifier sizes the outer
 * box. The content column limits its own width and starts below the toolbar and status bar area.
 * Colours and type styles come from the current MaterialTheme, so the header follows whatever
 * theme wraps it.
 */
package com.beltelio.presentation.features.gopremium

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import com.beltelio.compose.numbers.toolbarHeight
import com.beltelio.compose.theme.bold
import com.beltelio.compose.toolkit.maxContentWidth

import de.beltelio.app.beltelio.R

@Composable
fun GoPremiumHeader(
    title: String,
    usps: List<String>,
    modifier: Modifier,
) {
    // Box draws its children in order, so the image sits behind the text. The content column is
    // capped at maxContentWidth, fills up to that width and is centered. It then adds
    // toolbarHeight, 16dp on each side and the status bar inset inside that width.
    Box(
        modifier = modifier,
    ) {

        // background
        Image(
            painter = painterResource(id = R.drawable.background_waves),
            contentDescription = null,
            modifier = Modifier.fillMaxWidth(),
            contentScale = ContentScale.Crop,
        )

        // content
        Column(
            modifier = Modifier
                .widthIn(max = maxContentWidth)
                .fillMaxWidth()
                .align(Alignment.Center)
                .padding(top = toolbarHeight)
                .padding(horizontal = 16.dp)
                .statusBarsPadding(),
            verticalArrangement = Arrangement.spacedBy(16.dp),
        ) {

            // The test tag lets tests find this title node through
            // GoPremiumHeaderTestTags.GoPremiumHeaderTitle.
            Text(
                text = title,
                modifier = Modifier.testTag(GoPremiumHeaderTestTags.GoPremiumHeaderTitle),
                color = MaterialTheme.colors.onSurface,
                style = MaterialTheme.typography.h1.bold,
            )

            Column(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.spacedBy(8.dp),
            ) {
                // Rows appear in list order, and an empty list produces no rows.
                for (usp in usps) {
                    Row(
                        modifier = Modifier,
                        horizontalArrangement = Arrangement.spacedBy(8.dp),
                    ) {
                        // With a null contentDescription the icon is treated as decorative, so
                        // accessibility services announce only the text next to it.
                        Icon(
                            painter = painterResource(id = R.drawable.ic_check),
                            contentDescription = null,
                            tint = MaterialTheme.colors.onSurface
                        )
                        Text(
                            text = usp,
                            color = MaterialTheme.colors.onSurface,
                            style = MaterialTheme.typography.h6.bold,
                        )
                    }
                }
            }
        }
    }
}
