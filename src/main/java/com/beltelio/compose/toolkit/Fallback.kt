package com.beltelio.compose.toolkit

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.beltelio.compose.theme.bold

/**
 * Both public overloads delegate here and differ only in how the icon is drawn.
 */
@Suppress("NonSkippableComposable")
@Composable
private fun Fallback(
    icon: @Composable () -> Unit,
    title: String,
    subtitle: String,
    color: Color,
    modifier: Modifier = Modifier,
    content: @Composable (RowScope.() -> Unit)? = null
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The vertical spacing is fixed: the icon, 16 dp, the title, 8 dp, the subtitle, then 12
        // dp before the optional row.
        icon()

        Spacer(Modifier.height(16.dp))

        Text(
            text = title,
            color = color,
            style = MaterialTheme.typography.h4.bold,
            textAlign = TextAlign.Center
        )

        Spacer(Modifier.height(8.dp))

        Text(
            text = subtitle,
            color = color,
            style = MaterialTheme.typography.body1,
            textAlign = TextAlign.Center
        )

        // The 12 dp gap and the row are added only when content is given, so a fallback without a
        // button ends at the subtitle with no empty space below it.
        if (content != null) {
            Spacer(Modifier.height(12.dp))
            Row(
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Top
            ) {
                // The content runs in RowScope, so callers can use row modifiers such as weight
                // when they place several buttons side by side.
                content()
            }
        }
    }
}

/**
 * A composable that displays a fallback content with the given [painter], [title] and [subtitle]
 * and optional button.
 *
 * @param painter the painter to use.
 * @param title the primary text.
 * @param subtitle the secondary text.
 * @param modifier the Modifier to be applied to this component.
 * @param color the color to apply to texts and icon.
 * @param iconSize the size of icon to show.
 * @param content the content to be shown below the [title] and [subtitle], e g button.
 *
 * @see Fallback overload with ImageVector.
 */
@Composable
fun Fallback(
    painter: Painter,
    title: String,
    subtitle: String,
    modifier: Modifier = Modifier,
    color: Color = FallbackDefaults.tint,
    iconSize: Dp = FallbackDefaults.IconSize,
    content: (@Composable RowScope.() -> Unit)? = null
) {
    // The color filter tints the painter with the same color as the texts. A null
    // contentDescription marks the icon as decorative, so accessibility services read only the
    // title and subtitle.
    Fallback(
        icon = {
            Image(
                modifier = Modifier.size(iconSize),
                painter = painter,
                contentDescription = null,
                colorFilter = ColorFilter.tint(color, BlendMode.SrcIn)
            )
        },
        title = title,
        subtitle = subtitle,
        color = color,
        modifier = modifier,
        content = content,
    )
}

/**
 * A composable that displays a fallback content with the given [imageVector], [title] and [subtitle]
 * and optional button.
 *
 * @param imageVector the image vector to use.
 * @param title the primary text.
 * @param subtitle the secondary text.
 * @param modifier the Modifier to be applied to this component.
 * @param color the color to apply to texts and icon.
 * @param iconSize the size of icon to show.
 * @param content the content to be shown below the [title] and [subtitle], e g button.
 *
 * @see Fallback overload with Painter.
 */
@Composable
fun Fallback(
    imageVector: ImageVector,
    title: String,
    subtitle: String,
    modifier: Modifier = Modifier,
    color: Color = FallbackDefaults.tint,
    iconSize: Dp = FallbackDefaults.IconSize,
    content: (@Composable RowScope.() -> Unit)? = null
) {
    // The icon gets its color through tint rather than a color filter, and this matches the texts
    // just as the Painter overload does.
    Fallback(
        icon = {
            Icon(
                imageVector = imageVector,
                contentDescription = null,
                modifier = Modifier.size(iconSize),
                tint = color
            )
        },
        title = title,
        subtitle = subtitle,
        color = color,
        modifier = modifier,
        content = content,
    )
}
