/*
 * Draws a challenge header: a background image cropped to fill the whole box, with a column of
 * duration pill, title and subtitle laid over it from the top. The column starts below the toolbar
 * height and above the navigation bar, so the text stays clear of both while the image runs behind
 * them. The gaps above the title and subtitle come from one of two ScreenDimensions sets, picked
 * by isTablet() on each composition.
 */
package com.beltelio.presentation.features.challenges

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.beltelio.compose.numbers.toolbarHeight
import com.beltelio.compose.theme.bold
import com.beltelio.compose.theme.isTablet
import com.beltelio.compose.toolkit.AsyncImage

/**
 * Phone spacing; the tablet set doubles both gaps.
 */
private val mobileDimensions = ScreenDimensions(titleTopMargin = 8.dp, subtitleTopMargin = 4.dp)
private val tabletDimensions = ScreenDimensions(titleTopMargin = 16.dp, subtitleTopMargin = 8.dp)

@Composable
fun ChallengeDetailHeader(
    title: String,
    subtitle: String,
    durationText: String,
    backgroundImageUrl: String?,
    horizontalPadding: Dp,
    modifier: Modifier = Modifier
) {

    // With a tablet the title gap is 16 dp and the subtitle gap 8 dp; otherwise they are 8 dp and
    // 4 dp.
    val screenDimensions = if (isTablet()) {
        tabletDimensions
    } else mobileDimensions

    // Because the image uses matchParentSize, it is measured after the column and does not add to
    // the Box size, so the header's height comes from the text column plus any size set in
    // modifier.
    Box(modifier = modifier, contentAlignment = Alignment.Center) {
        // Big image
        AsyncImage(
            backgroundImageUrl,
            Modifier.matchParentSize(),
            contentScale = ContentScale.Crop,
            placeholder = null
        )
        // Foreground
        Column(
            verticalArrangement = Arrangement.Top,
            modifier = Modifier
                .navigationBarsPadding()
                .fillMaxWidth()
                .padding(horizontal = horizontalPadding)
                .padding(top = toolbarHeight, bottom = 24.dp),
        ) {
            // Modifier order matters here: clip comes before background, so the half-transparent
            // black fills a rounded pill, and the padding after background insets the text inside
            // that fill.
            Text(
                text = durationText,
                modifier = Modifier
                    .clip(CircleShape)
                    .background(color = Color.Black.copy(alpha = 0.5f))
                    .padding(horizontal = 12.dp, vertical = 7.dp),
                color = MaterialTheme.colors.onSurface,
                style = MaterialTheme.typography.body2.bold
            )
            Spacer(modifier = Modifier.height(screenDimensions.titleTopMargin))
            Text(
                text = title,
                color = MaterialTheme.colors.onPrimary,
                style = MaterialTheme.typography.h3.bold
            )
            Spacer(modifier = Modifier.height(screenDimensions.subtitleTopMargin))
            Text(
                text = subtitle,
                color = MaterialTheme.colors.onPrimary,
                style = MaterialTheme.typography.body2
            )
        }
    }
}
