/*
 * Lays out a workout list item: a media card on top, then a program name, a title and a subtitle
 * stacked below it. The caller fills the card's center and three action slots, which the card's
 * action row shows in the order replace, download, favorite. The duration is handed to the card as
 * seconds.
 */
package com.beltelio.compose.toolkit.cards

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.beltelio.compose.modifiers.aspectRatio
import com.beltelio.compose.numbers.AspectRatio
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.material.Text
import com.beltelio.compose.theme.bold
import com.beltelio.compose.theme.onBackgroundSecondary

/**
 * Every slot defaults to empty, so a caller can leave out any action. Duration and the ratio have
 * no default and must always be supplied.
 */
@Composable
fun UserWorkoutItem(
    programTitle: String,
    programColor: Color,
    subTitle: String,
    title: String,
    imageUrl: String?,
    cardAspectRatio: AspectRatio,
    modifier: Modifier = Modifier,
    videoThumbnail: @Composable BoxScope.() -> Unit = {},
    replaceButton: @Composable RowScope.() -> Unit = {},
    download: @Composable RowScope.() -> Unit = {},
    favoriteButton: @Composable RowScope.() -> Unit = {},
    duration: Int,
) {
    // The caller's modifier sizes only this column. The card starts from a fresh Modifier, so its
    // width follows the column's.
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The card spans the column width and its height follows from the ratio, width over
        // height: a 300dp column with ratio 1.5 gives a 200dp card.
        WorkoutCard(
            backgroundImageUrl = imageUrl,
            modifier = Modifier.fillMaxWidth().aspectRatio(cardAspectRatio),
            centerContent = videoThumbnail,
            actions = {
                replaceButton()
                download()
                favoriteButton()
            },
            durationInSeconds = duration,
        )

        // The gaps shrink from 12dp to 8dp to 2dp, so the title sits closer to its subtitle than
        // to the program name.
        Spacer(modifier = Modifier.height(12.dp))

        // The program name takes its color from the program rather than the theme. It is clipped
        // to one line with an ellipsis.
        Text(
            text = programTitle,
            color = programColor,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = MaterialTheme.typography.body1
        )
        Spacer(modifier = Modifier.height(8.dp))
        Text(
            text = title,
            color = MaterialTheme.colors.onBackground,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = MaterialTheme.typography.body1.bold
        )

        Spacer(modifier = Modifier.height(2.dp))
        // Only the subtitle may wrap, to at most two lines, so the item's height can vary by one
        // caption line.
        Text(
            text = subTitle,
            color = MaterialTheme.colors.onBackgroundSecondary,
            overflow = TextOverflow.Ellipsis,
            maxLines = 2,
            minLines = 1,
            style = MaterialTheme.typography.caption
        )
    }
}
