/*
 * Provides composables that show a tinted icon with text for error or fallback states. Fallback
 * stacks a 50dp icon, a bold h6 title and a body1 subtitle in a centred column, all in one color,
 * and can add a row of actions below. BeltelioNetworkError is the deprecated compact form, with a
 * 32dp icon beside h6 text in a row.
 */
package com.beltelio.compose.toolkit

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.beltelio.compose.theme.bold

/**
 * The centred arrangement only shows when the caller's modifier gives the column more room than
 * its content, for example with fillMaxSize.
 */
@Composable
fun Fallback(
    painter: Painter,
    title: String,
    subtitle: String,
    color: Color,
    modifier: Modifier = Modifier,
    actions: (@Composable RowScope.() -> Unit)? = null,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // A null contentDescription makes accessibility services skip the icon, leaving the title
        // and subtitle to carry the message.
        Image(
            painter = painter,
            contentDescription = null,
            modifier = Modifier.size(50.dp),
            colorFilter = ColorFilter.tint(color),
        )
        Spacer(modifier = Modifier.height(16.dp))
        Text(
            text = title,
            style = MaterialTheme.typography.h6.bold,
            color = color,
            textAlign = TextAlign.Center
        )
        Spacer(modifier = Modifier.height(8.dp))
        Text(
            text = subtitle,
            style = MaterialTheme.typography.body1,
            color = color,
            textAlign = TextAlign.Center,
        )
        // The 12dp spacer sits inside this check, so no gap trails the subtitle when actions is
        // null.
        if (actions != null) {
            Spacer(modifier = Modifier.height(12.dp))
            Row(
                content = actions
            )
        }
    }
}

@Deprecated("Use Fallback composable")
@Composable
fun BeltelioNetworkError(
    painter: Painter,
    text: String,
    color: Color,
) {
    Row(
        verticalAlignment = Alignment.CenterVertically
    ) {
        Image(
            painter = painter,
            contentDescription = null,
            modifier = Modifier.size(32.dp),
            colorFilter = ColorFilter.tint(color),
        )
        // Modifier.size makes a 12dp square, which acts as horizontal spacing in this row.
        Spacer(modifier = Modifier.size(12.dp))
        Text(
            text = text,
            style = MaterialTheme.typography.h6,
            color = color
        )
    }
}
