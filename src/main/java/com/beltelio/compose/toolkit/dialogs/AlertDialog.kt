/*
 * Wraps the Material alert dialog so the title and body slots use their own text styles at full
 * content alpha, while buttons, shape, colors and window properties pass straight through. Each
 * optional slot is wrapped only when given, so a null title or text stays null for the underlying
 * dialog.
 */
package com.beltelio.compose.toolkit.dialogs

import androidx.compose.material.AlertDialog as MaterialAlertDialog
import androidx.compose.material.ContentAlpha
import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.MaterialTheme
import androidx.compose.material.ProvideTextStyle
import androidx.compose.material.contentColorFor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.window.DialogProperties
import com.beltelio.compose.theme.bold
import com.beltelio.compose.theme.GreyDark

/**
 * The default title and text styles take the theme's h6 and body1 typography and force GreyDark as
 * their color, so they override contentColor for those slots unless a caller passes other styles.
 */
@Composable
fun AlertDialog(
    onDismissRequest: () -> Unit,
    confirmButton: @Composable () -> Unit,
    modifier: Modifier = Modifier,
    title: @Composable (() -> Unit)? = null,
    text: @Composable (() -> Unit)? = null,
    dismissButton: @Composable (() -> Unit)? = null,
    shape: Shape = MaterialTheme.shapes.medium,
    backgroundColor: Color = MaterialTheme.colors.surface,
    contentColor: Color = contentColorFor(backgroundColor),
    properties: DialogProperties = DialogProperties(),
    titleStyle: TextStyle = MaterialTheme.typography.h6.bold.copy(color = Color.GreyDark),
    textStyle: TextStyle = MaterialTheme.typography.body1.copy(color = Color.GreyDark),
) {
    // A null title stays null instead of becoming an empty wrapper, so the Material dialog
    // receives no title slot at all.
    val currentTitle = title?.let {
        @Composable {
            CompositionLocalProvider(LocalContentAlpha provides ContentAlpha.high) {
                ProvideTextStyle(titleStyle, content = it)
            }
        }
    }
    val currentText = text?.let {
        @Composable {
            CompositionLocalProvider(LocalContentAlpha provides ContentAlpha.high) {
                ProvideTextStyle(textStyle, content = it)
            }
        }
    }
    MaterialAlertDialog(
        onDismissRequest = onDismissRequest,
        confirmButton = confirmButton,
        modifier = modifier,
        dismissButton = dismissButton,
        title = currentTitle,
        text = currentText,
        shape = shape,
        backgroundColor = backgroundColor,
        contentColor = contentColor,
        properties = properties
    )
}
