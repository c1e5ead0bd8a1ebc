/*
 * Draws one badge as a square image above a centred title, fading both when the badge has not been
 * rewarded.
 */
package com.beltelio.presentation.features.badges

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

@Composable
fun BadgesWidget(
    title: String,
    imageUrl: String?,
    isBadgeRewarded: Boolean,
    modifier: Modifier = Modifier,
) {
    // Badges that have not been rewarded yet are shown faded
    val alpha = if (isBadgeRewarded) 1f else 0.4f

    // The caller's modifier applies to the whole column, while the image and the title each build
    // their own modifiers.
    Column(modifier = modifier) {
        // Padding comes before aspectRatio, so the square is measured inside the 8dp side insets;
        // with no top padding, the image starts at the top of the column.
        BadgeImage(
            imageUrl,
            Modifier
                .padding(start = 8.dp, end = 8.dp, bottom = 8.dp)
                .aspectRatio(1f)
                .alpha(alpha)
        )
        // The faded alpha is applied to this title as well as the image above.
        Text(
            text = title,
            modifier = Modifier
                .align(Alignment.CenterHorizontally)
                .alpha(alpha),
            color = MaterialTheme.colors.onSurface,
            style = MaterialTheme.typography.body1,
            textAlign = TextAlign.Center,
        )
    }
}
