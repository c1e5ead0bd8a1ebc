/*
 * Builds top app bars and their navigation-slot icon buttons for Compose screens. BeltelioAppBar
 * wraps Material TopAppBar, adds status bar padding and draws the title through the private bold
 * h6 BeltelioAppBarTitle. The tablet variant keeps the bar's title slot empty and draws the title
 * in a separate row underneath, stacked in a Column. Both icon buttons default their tint to
 * onPrimary, which matches the bars' default contentColor.
 */
package com.beltelio.compose.toolkit

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.beltelio.compose.theme.bold

@Composable
fun BackIconButton(
    onClick: () -> Unit,
    tint: Color = MaterialTheme.colors.onPrimary
) {
    // contentDescription is null, so the button gets no spoken label from the icon. Unlike
    // CloseIconButton, it takes no modifier.
    IconButton(onClick = onClick) {
        Icon(
            imageVector = Icons.Filled.ArrowBack,
            contentDescription = null,
            tint = tint
        )
    }
}

@Composable
fun CloseIconButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    tint: Color = MaterialTheme.colors.onPrimary
) {
    // The caller's modifier goes to the IconButton, so it sizes and places the whole touch target,
    // not just the icon.
    IconButton(onClick = onClick, modifier = modifier) {
        Icon(
            imageVector = Icons.Filled.Close,
            contentDescription = null,
            tint = tint
        )
    }
}

@Composable
fun BeltelioAppBar(
    modifier: Modifier = Modifier,
    title: String? = null,
    navigationIcon: (@Composable () -> Unit)? = null,
    actions: @Composable RowScope.() -> Unit = {},
    backgroundColor: Color = Color.Unspecified,
    contentColor: Color = MaterialTheme.colors.onPrimary,
    elevation: Dp = 0.dp
) {
    // A null title becomes an empty string, so the title slot is always filled but shows nothing.
    // statusBarsPadding is chained after the caller's modifier.
    TopAppBar(
        title = {
            BeltelioAppBarTitle(title ?: "")
        },
        modifier = modifier.statusBarsPadding(),
        navigationIcon = navigationIcon,
        actions = actions,
        backgroundColor = backgroundColor,
        contentColor = contentColor,
        elevation = elevation
    )
}

@Composable
private fun BeltelioAppBarTitle(title: String) {
    Text(
        text = title,
        style = MaterialTheme.typography.h6.bold
    )
}

@Composable
fun BeltelioTabletAppBar(
    modifier: Modifier = Modifier,
    title: String? = null,
    navigationIcon: (@Composable () -> Unit)? = null,
    actions: @Composable RowScope.() -> Unit = {},
    backgroundColor: Color = Color.Unspecified,
    contentColor: Color = MaterialTheme.colors.onPrimary
) {
    // The caller's modifier applies to the whole Column. The bar gets its own status bar padding,
    // so the title row starts below the bar.
    Column(modifier = modifier) {
        TopAppBar(
            title = {},
            modifier = Modifier.statusBarsPadding(),
            navigationIcon = navigationIcon,
            actions = actions,
            backgroundColor = backgroundColor,
            contentColor = contentColor,
            elevation = 0.dp
        )
        // On tablets the title is shown below the bar instead of inside it
        if (title != null) {
            // The 24dp side insets and 58dp height give the title its own band. CenterStart
            // centers the text vertically at the leading edge.
            Box(
                modifier = Modifier
                    .padding(start = 24.dp, end = 24.dp)
                    .height(58.dp)
            ) {
                // The color is set explicitly because this Text is outside TopAppBar and so does
                // not get the bar's content color.
                Text(
                    text = title,
                    modifier = Modifier.align(Alignment.CenterStart),
                    color = contentColor,
                    style = MaterialTheme.typography.h6.bold
                )
            }
        }
    }
}
