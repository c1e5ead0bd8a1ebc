/*
 * Draws a program card: a cropped background image under a faint black scrim, a centred column
 * with a logo, a meta line and a play-preview pill, and a level badge pinned to the top-left
 * corner. ProgramCard builds the layout from the private helpers below. The card and the preview
 * pill each become clickable only when their callback is non-null. The logo width comes from the
 * card's measured width, and the badge icon is looked up once for each level.
 */
package com.beltelio.presentation.features.program.list

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.material.Card
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.beltelio.common.models.Level
import com.beltelio.compose.modifiers.visibleIf
import com.beltelio.compose.theme.bold
import com.beltelio.compose.toolkit.AsyncImage
import com.beltelio.data.common.extensions.getDrawableRes
import com.beltelio.player.R as PlayerR
import com.beltelio.shared.R as SharedR

/**
 * Bold subtitle1 text in the onPrimary colour, used for the single meta line placed over the
 * card's image.
 */
@Composable
private fun MetaText(
    text: String,
    modifier: Modifier = Modifier
) {
    Text(
        text = text,
        modifier = modifier,
        color = MaterialTheme.colors.onPrimary,
        style = MaterialTheme.typography.subtitle1.bold,
    )
}

/**
 * Circle-shaped pill with a 16dp play icon and a localized preview label. With a null onClick it
 * still draws but does not react to taps. The caller's modifier is applied to both the Surface and
 * the inner Row.
 */
@Composable
private fun PreviewButton(
    onClick: (() -> Unit)?,
    modifier: Modifier = Modifier
) {
    Surface(
        modifier = modifier,
        shape = CircleShape,
        elevation = 0.dp,
    ) {
        // Clickable comes before the padding, so the touch and ripple area includes the padded
        // edges. The end padding is 8dp against 4dp at the start, which leaves extra room after
        // the label.
        var buttonModifier = modifier
            .let {
                if (onClick != null) it.clickable(onClick = onClick) else it
            }
            .padding(vertical = 4.dp)
            .padding(start = 4.dp, end = 8.dp)

        Row(
            modifier = buttonModifier,
            horizontalArrangement = Arrangement.spacedBy(4.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Icon(
                painter = painterResource(id = PlayerR.drawable.ic_play),
                contentDescription = null,
                modifier = Modifier.size(16.dp)
            )
            Text(
                text = stringResource(id = SharedR.string.video_preview),
                style = MaterialTheme.typography.body2.bold
            )
        }
    }
}

/**
 * Card whose size is set by its centred content and badge. Both images use matchParentSize, so
 * they fill that size but never enlarge it. Passing a null onClick leaves the whole card
 * non-clickable.
 */
@Composable
fun ProgramCard(
    level: Level,
    logoUrl: String,
    backgroundUrl: String,
    metaText: String,
    onPreviewClick: (() -> Unit)?,
    modifier: Modifier = Modifier,
    onClick: (() -> Unit)? = null,
    shape : Shape = MaterialTheme.shapes.medium.copy(CornerSize(8.dp)),
    elevation : Dp = 0.dp,
    spacing: Dp = 12.dp,
) {
    Card(
        modifier = modifier,
        shape = shape,
        elevation = elevation
    ) {
        // BoxWithConstraints exposes the incoming max width, which is used below to size the logo.
        BoxWithConstraints(
            modifier = Modifier
                .then(if (onClick != null) Modifier.clickable(onClick = onClick) else Modifier)
        ) {
            AsyncImage(
                model = backgroundUrl,
                modifier = Modifier.matchParentSize(),
                contentScale = ContentScale.Crop,
            )
            // A 10%-alpha black overlay lies between the background and the content, so the
            // onPrimary text stands out from the image.
            Box(
                modifier = Modifier
                    .matchParentSize()
                    .background(color = Color.Black.copy(alpha = 0.1f))
            )
            // The logo takes 60% of the card's available width.
            val imageWidth = with(LocalDensity.current) { constraints.maxWidth.toDp() } * 0.6f

            // Column centred in the card with a 16dp inset. For example, at a maxWidth of 300dp
            // the logo is 180dp wide, and each child is separated by `spacing`.
            Column(
                modifier = Modifier
                    .padding(16.dp)
                    .align(Alignment.Center),
                verticalArrangement = Arrangement.spacedBy(spacing),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                AsyncImage(
                    model = logoUrl,
                    modifier = Modifier.width(imageWidth),
                    contentScale = ContentScale.Fit
                )
                MetaText(
                    text = metaText
                )
                // visibleIf receives the same null check that keeps the pill from being clickable.
                PreviewButton(onClick = onPreviewClick, modifier = Modifier.visibleIf(onPreviewClick != null))
            }
            // Declared last, so it is drawn above the background, the scrim and the column.
            ProgramLevelIcon(
                programLevel = level,
                modifier = Modifier
                    .align(Alignment.TopStart)
                    .padding(8.dp)
            )
        }
    }
}

/**
 * remember keyed on the level re-resolves the drawable only when the level changes. The modifier
 * order gives a 32dp clipped circle with a half-transparent surface fill, and the 8dp inner
 * padding leaves a 16dp glyph.
 */
@Composable
private fun ProgramLevelIcon(programLevel: Level, modifier: Modifier = Modifier) {
    val iconRes = remember(programLevel) { programLevel.getDrawableRes() }
    Box(
        modifier = modifier
    ) {
        Icon(
            painterResource(id = iconRes),
            contentDescription = null,
            modifier = Modifier
                .size(32.dp)
                .clip(CircleShape)
                .background(MaterialTheme.colors.surface.copy(alpha = 0.5f))
                .padding(8.dp),
            tint = MaterialTheme.colors.onSurface
        )
    }
}
