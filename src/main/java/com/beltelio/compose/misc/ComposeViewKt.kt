@file:JvmName("ComposeViewKt")

package com.beltelio.compose.misc

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import com.beltelio.compose.theme.BeltelioTheme

fun composeView(
    context: Context,
    content: @Composable () -> Unit,
): ComposeView {
    val composeView = ComposeView(context)
    // Content is always wrapped in BeltelioTheme, so callers need not apply the theme.
    composeView.setContent {
        BeltelioTheme { content.invoke() }
    }
    return composeView
}
