/*
 * Draws a single-line, centered numeric text field that shows its placeholder as its own editable
 * text while the value is empty, then reports edits with that placeholder stripped off.
 * DefaultDecoration supplies the default rounded, tinted box around the inner field. The caller
 * owns the value and must pass each reported string back in as value, or the field keeps showing
 * the placeholder.
 */
package com.beltelio.compose.toolkit

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.beltelio.compose.theme.bold

/**
 * Wraps the inner field in a box clipped to the theme's small shape with 5dp corners, filled with
 * the given color and padded 16dp by 8dp.
 */
@Composable
private fun DefaultDecoration(color: Color, content: @Composable () -> Unit) {
    Box(
        modifier = Modifier
            .clip(MaterialTheme.shapes.small.copy(all = CornerSize(5.dp)))
            .background(color)
            .padding(horizontal = 16.dp, vertical = 8.dp),
        contentAlignment = Alignment.Center,
    ) {
        content()
    }
}

@Composable
fun NumberInputField(
    value: String,
    onValueChange: (String) -> Unit,
    onImeAction: () -> Unit,
    placeholderText: String,
    modifier: Modifier = Modifier,
    imeAction: ImeAction = ImeAction.Done,
    textColor: Color = MaterialTheme.colors.onSurface,
    requester: FocusRequester = remember { FocusRequester() },
    placeholderColor: Color = MaterialTheme.colors.onSurface.copy(alpha = 0.3f),
    style: TextStyle = MaterialTheme.typography.body1.bold,
    decorationBox: @Composable (innerTextField: @Composable () -> Unit) -> Unit = { inner -> DefaultDecoration(textColor.copy(0.2f), inner) },
) {

    // Despite its name, this is true when a value exists. Each branch below reads it: true picks
    // the real text and textColor, false picks the placeholder text and placeholderColor.
    val displayPlaceholder = value != ""

    // While the value is empty the placeholder is shown as the field's own text
    val text = when (displayPlaceholder) {
        true -> value
        else -> placeholderText
    }

    // A fresh TextFieldValue puts the cursor after the last character on every recomposition, so
    // digits typed over the placeholder are appended after it.
    BasicTextField(
        value = TextFieldValue(text, TextRange(text.length, text.length)),
        onValueChange = {
            if (it.text != placeholderText) {
                when (displayPlaceholder) {
                    // The real value is on screen, so the edited text goes out unchanged, unless
                    // it equals the placeholder, which the check above skips.
                    true -> onValueChange(it.text)
                    else -> {
                        // The placeholder is on screen, so the first placeholder-length characters
                        // are dropped: placeholder "Qty" plus a typed "5" gives "Qty5", reported
                        // as "5", while deleting one letter gives "Qt", reported as "".
                        onValueChange(it.text.drop(placeholderText.length))
                    }
                }
            }
        },
        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number, imeAction = imeAction),
        modifier = modifier
            .focusRequester(requester),
        textStyle = style.copy(
            color = when (displayPlaceholder) {
                true -> textColor
                else -> placeholderColor
            },
            textAlign = TextAlign.Center
        ),
        keyboardActions = KeyboardActions(onAny = { onImeAction.invoke() }),
        singleLine = true,
        cursorBrush = SolidColor(MaterialTheme.colors.primary),
        decorationBox = decorationBox,
    )
}
