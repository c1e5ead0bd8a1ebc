/*
 * Renders a badge as bottom-sheet content: a drag handle, the badge image, the earned date and an
 * HTML description, where the single flag isBadgeRewarded sets the opacity, whether the date
 * appears and which description is shown.
 */
package com.beltelio.presentation.features.badges

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.beltelio.compose.theme.bold
import com.beltelio.compose.theme.onBackgroundSecondary
import com.beltelio.compose.toolkit.BeltelioBottomSheetHandle
import com.beltelio.compose.toolkit.HtmlText
import com.beltelio.presentation.entities.BadgeDetail

@Composable
fun BadgeDetailScreen(
    badge: BadgeDetail,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(top = 8.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Top,
    ) {
        // The handle sits outside the dimmed inner column, so it always draws at full opacity.
        BeltelioBottomSheetHandle()
        // The alpha applies to everything in this column, so an unearned badge draws its image and
        // description at 0.4 opacity and an earned one at 1.
        Column(
            modifier = Modifier
                .padding(32.dp)
                .alpha(if(badge.isBadgeRewarded) 1f else .4f),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Top
        ) {
            BadgeImage(
                imageUrl = badge.imageUrl,
                modifier = Modifier.width(160.dp),
            )
            Spacer(modifier = Modifier.height(16.dp))
            // The date and its following 16 dp spacer are added together, so for an unearned badge
            // the description comes right after the single spacer under the image.
            if (badge.isBadgeRewarded) {
                Text(
                    text = badge.updatedDateString,
                    color = MaterialTheme.colors.onBackgroundSecondary,
                    style = MaterialTheme.typography.body1,
                    textAlign = TextAlign.Center,
                )
                Spacer(modifier = Modifier.height(16.dp))
            }
            // For example, an earned badge shows earnedDescriptionHtml and an unearned one shows
            // descriptionHtml; the bold body2 style is converted to a SpanStyle with toSpanStyle.
            HtmlText(
                html = if (badge.isBadgeRewarded) badge.earnedDescriptionHtml else badge.descriptionHtml,
                color = MaterialTheme.colors.onSurface,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.body2.bold.toSpanStyle(),
            )
        }
    }
}
