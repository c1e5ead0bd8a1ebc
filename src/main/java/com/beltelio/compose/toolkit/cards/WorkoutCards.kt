package com.beltelio.compose.toolkit.cards

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.beltelio.compose.theme.bold
import com.beltelio.compose.theme.onBackgroundSecondary
import com.beltelio.compose.toolkit.AsyncImage

@Composable
private fun DurationChip(scope: BoxScope, durationInSeconds: Int) {
    // Minutes are not wrapped into hours and seconds are zero-padded, so 125 gives "2:05" and 3725
    // gives "62:05".
    val minutes = durationInSeconds / 60
    val seconds = String.format("%02d", durationInSeconds % 60)

    // Needed so that align, a BoxScope extension, resolves; the chip only works when called from
    // inside a Box.
    with(scope) {
        // Order matters: the first padding is the gap to the card corner, clip after height makes
        // the background a 32dp pill, and the last padding keeps the text inside the pill.
        val modifier = Modifier
            .padding(8.dp)
            .align(Alignment.BottomEnd)
            .height(32.dp)
            .clip(CircleShape)
            .background(color = Color.Black.copy(alpha = 0.5f))
            .padding(horizontal = 12.dp)

        Box(modifier = modifier, contentAlignment = Alignment.Center) {
            Text(text = "$minutes:$seconds", color = MaterialTheme.colors.onSurface, style = MaterialTheme.typography.body2.bold)
        }
    }
}

/**
 * The workout category item presented as a card
 *
 * @param backgroundImageUrl The workout category background image
 * @param modifier The modifier applied to the card
 * @param backgroundPlaceholder The image placeholder painter
 * @param centerContent Any content to show in the center of the card
 * @param actions Any actions to show aligned at the top end of the card
 * @param durationInSeconds The duration of the workout represented by the card in seconds
 * @param cornerRadius the card corner radius
 */
@Composable
fun WorkoutCard(
    backgroundImageUrl: String?,
    modifier: Modifier = Modifier,
    backgroundPlaceholder: Painter? = null,
    centerContent: @Composable BoxScope.() -> Unit = {},
    actions: @Composable RowScope.() -> Unit = {},
    durationInSeconds: Int,
    cornerRadius: Dp = 10.dp
) {
    // The Surface shape clips the cropped image, so the image gets the rounded corners.
    Surface(
        modifier = modifier,
        shape = MaterialTheme.shapes.medium.copy(CornerSize(cornerRadius)),
        elevation = 0.dp,
    ) {
        Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
            AsyncImage(
                backgroundImageUrl,
                Modifier.fillMaxSize(),
                placeholder = backgroundPlaceholder,
                contentScale = ContentScale.Crop
            )

            // Children are drawn in order, so this overlay sits above the image and the chip,
            // added last, sits above the center content and actions.
            Box(modifier = Modifier.fillMaxSize()) {
                Box(
                    modifier = Modifier.align(Alignment.Center),
                    content = centerContent
                )

                Row(modifier = Modifier.align(Alignment.TopEnd)) {
                    actions()
                }

                DurationChip(this, durationInSeconds)
            }
        }
    }
}

/**
 * The workout category item, combining [WorkoutCard] with a title and a description below it
 *
 * @param title The title
 * @param description The workout short description
 * @param imageUrl The image url for the background
 * @param weight the aspect ratio of the [WorkoutCard], taken from the value of this [Dp]
 * @param modifier The modifier applied to the item
 * @param painter an image placeholder, used during the image loading time
 * @param actions buttons placed at the top end of the card
 * @param centerContent content placed in the center of the image
 * @param durationInSeconds the duration of the workout the item represents.
 */
@Composable
fun WorkoutItem(
    title: String,
    description: String,
    imageUrl: String?,
    weight: Dp,
    modifier: Modifier = Modifier,
    painter: Painter? = null,
    actions: @Composable RowScope.() -> Unit = {},
    centerContent: @Composable BoxScope.() -> Unit = {},
    durationInSeconds: Int
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // aspectRatio reads weight.value as width divided by height: 1.6.dp at 160dp wide gives a
        // 100dp tall card. The ratio must be above zero or the modifier throws.
        WorkoutCard(
            backgroundImageUrl = imageUrl,
            modifier = Modifier
                .fillMaxWidth()
                .aspectRatio(weight.value),
            backgroundPlaceholder = painter,
            actions = actions,
            centerContent = centerContent,
            durationInSeconds = durationInSeconds
        )
        Spacer(Modifier.height(12.dp))
        Text(
            text = title,
            color = MaterialTheme.colors.onPrimary,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = MaterialTheme.typography.h6.bold
        )
        Spacer(Modifier.height(2.dp))
        // minLines keeps every item two lines tall even for a short description, so items of the
        // same width line up.
        Text(
            text = description,
            color = MaterialTheme.colors.onBackgroundSecondary,
            overflow = TextOverflow.Ellipsis,
            maxLines = 2,
            minLines = 2,
            style = MaterialTheme.typography.body1
        )
    }
}
