/*
 * Draws a row with the challenge badge image beside a title and subtitle, taking the badge height
 * from a tablet or phone set of dimensions. The image is loaded from badgeImageUrl through
 * rememberImagePainter, with a grey oval drawable passed as its placeholder. Text colours and
 * styles come from the current MaterialTheme.
 */
package com.beltelio.presentation.features.challenges

import android.graphics.drawable.GradientDrawable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import com.beltelio.compose.painter.ImagePainterPlaceholder
import com.beltelio.compose.painter.rememberImagePainter
import com.beltelio.compose.theme.Grey02
import com.beltelio.compose.theme.bold
import com.beltelio.compose.theme.isTablet
import com.beltelio.compose.theme.onBackgroundSecondary

/**
 * Phones use a 60.dp badge.
 */
private val mobileDimensions = ChallengeBadgeBarDimensions(
    badgeHeight = 60.dp
)

/**
 * Tablets use a 70.dp badge.
 */
private val tabletDimensions = ChallengeBadgeBarDimensions(
    badgeHeight = 70.dp
)

@Composable
fun ChallengeDetailBadgeBar(
    badgeImageUrl: String?,
    title: String,
    subtitle: String,
    modifier: Modifier = Modifier
) {
    // Chosen on each composition, so a tablet gets a 70.dp badge and a phone gets 60.dp.
    val dimensions = if (isTablet()) tabletDimensions else mobileDimensions
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // A null contentDescription marks the badge as decorative, so accessibility services skip
        // it.
        Image(
            painter = rememberImagePainter(
                data = badgeImageUrl,
                placeholder = ImagePainterPlaceholder(
                    GradientDrawable().apply {
                        // Built in code as a filled oval in Grey02, so the placeholder matches a
                        // round badge and needs no drawable resource.
                        shape = GradientDrawable.OVAL
                        setColor(Color.Grey02.toArgb())
                    }
                )
            ),
            contentDescription = null,
            modifier = Modifier.height(dimensions.badgeHeight),
            alignment = Alignment.Center,
            contentScale = ContentScale.Crop
        )
        Column(
            verticalArrangement = Arrangement.spacedBy(2.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                text = title,
                color = MaterialTheme.colors.onBackground,
                style = MaterialTheme.typography.subtitle1.bold
            )
            // Shares subtitle1 with the title, so the two lines differ only in weight and colour.
            Text(
                text = subtitle,
                color = MaterialTheme.colors.onBackgroundSecondary,
                style = MaterialTheme.typography.subtitle1
            )
        }
    }
}
