/*
 * Renders a row of preset number tiles followed by a free-entry number field for choosing a
 * target, and reports the choice through onSelected. TargetSelector holds the state. Clicking a
 * tile clears focus and the typed value. Focusing the field clears the tile highlight, so only one
 * source shows as active. NumberSelectorItem draws each tile, and NumberInputFieldDecoration
 * frames the field, with a primary-coloured border while it has focus.
 */
package com.beltelio.presentation.features.progress.target

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.shape.RoundedCornerShape

import com.beltelio.compose.theme.alpha10
import com.beltelio.compose.theme.bold
import com.beltelio.compose.toolkit.NumberInputField

import kotlin.collections.contains
import kotlin.text.toIntOrNull

@Composable
fun NumberInputFieldDecoration(
    inner: @Composable () -> Unit,
    backgroundColor: Color = MaterialTheme.colors.surface,
    borderColor: Color = Color.Black.alpha10,
    borderWidth: Dp = 1.dp,
) {
    // Clipping before background keeps the fill inside the rounded corners, and the padding sits
    // inside the border.
    Box(
        modifier = Modifier
            .clip(RoundedCornerShape(8.dp))
            .background(color = backgroundColor)
            .border(
                width = borderWidth,
                color = borderColor,
                shape = RoundedCornerShape(8.dp)
            )
            .padding(16.dp),
        contentAlignment = Alignment.Center
    ) {
        inner()
    }
}

@Composable
fun NumberSelectorItem(
    value: Int,
    selected: Boolean,
    onClicked: () -> Unit,
    modifier: Modifier = Modifier,
    textStyle: TextStyle = MaterialTheme.typography.body1.bold,
    borderColor: Color = Color.Black.alpha10,
    borderWidth: Dp = 1.dp,
) {
    // Because clickable comes after clip and before padding, the whole padded tile responds to
    // taps within the rounded shape.
    Box(
        modifier = modifier
            .clip(RoundedCornerShape(8.dp))
            .background(color = if (selected) MaterialTheme.colors.primary else MaterialTheme.colors.surface)
            .border(
                width = borderWidth,
                color = borderColor,
                shape = RoundedCornerShape(8.dp)
            )
            .clickable(onClick = onClicked)
            .padding(16.dp)
    ) {
        Text(
            text = value.toString(),
            style = textStyle,
            color = if (selected) MaterialTheme.colors.onPrimary else MaterialTheme.colors.onSurface,
            textAlign = TextAlign.Center
        )
    }
}

@Composable
fun TargetSelector(
    range: IntRange,
    options: List<Int>,
    onSelected: (Int) -> Unit,
    modifier: Modifier = Modifier,
    selected: Int? = null,
    preFocus: Boolean = true,
) {
    // The initial selected value seeds the typed field only when it is not a preset, so with
    // options [5, 10] and selected 7, typed is 7 and chosen is null. These remember blocks have no
    // keys, so a later change to selected does not re-seed typed or chosen.
    var typed: Int? by remember {
        mutableStateOf(if (!options.contains(selected)) selected else null)
    }
    var chosen: Int? by remember {
        mutableStateOf(if (options.contains(selected)) selected else null)
    }
    var isTyping by remember { mutableStateOf(false) }
    val focusManager = LocalFocusManager.current
    val focusRequester = remember { FocusRequester() }

    Row(
        modifier = modifier
            .clip(RoundedCornerShape(8.dp))
            .background(MaterialTheme.colors.surface)
            .padding(
                horizontal = 16.dp,
                vertical = 24.dp
            ),
        horizontalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        options.forEach { value ->
            val isSelected = chosen?.let { it == value } ?: false
            // Focus is cleared before chosen is set, so the field's focus callback cannot null the
            // new choice, and the field border returns to its idle colour.
            NumberSelectorItem(
                value = value,
                selected = isSelected,
                onClicked = {
                    focusManager.clearFocus()
                    typed = null
                    chosen = value
                    onSelected(value)
                }
            )
        }
        // Custom target
        NumberInputField(
            value = typed?.let { weight -> "$weight" } ?: "",
            onValueChange = { value ->
                if (value.isEmpty()) {
                    // Emptying the field clears typed but does not call onSelected, so the caller
                    // keeps its previous value.
                    typed = null
                } else {
                    // Text that is not a number or falls outside range is ignored, and typed keeps
                    // its old value. With range 1..99, typing "100" after "10" leaves "10" shown.
                    // Typing alone never calls onSelected; only the IME action does.
                    value.toIntOrNull()?.let { weight ->
                        if (range.contains(weight)) {
                            typed = value.toIntOrNull()
                        }
                    }
                }
            },
            onImeAction = {
                focusManager.clearFocus()
                typed?.let { weight -> onSelected(weight) }
            },
            placeholderText = stringResource(com.beltelio.shared.R.string.other),
            style = MaterialTheme.typography.body1.bold,
            modifier = Modifier
                .onFocusChanged {
                    // Focusing the field removes the tile highlight but does not notify the caller
                    // until an IME action delivers a typed value.
                    isTyping = it.isFocused
                    if (it.isFocused) {
                        chosen = null
                    }
                },
            textColor = MaterialTheme.colors.primary,
            requester = focusRequester,
            decorationBox = { inner ->
                NumberInputFieldDecoration(
                    inner = inner,
                    backgroundColor = MaterialTheme.colors.surface,
                    borderColor = if (isTyping) MaterialTheme.colors.primary else Color.Black.alpha10
                )
            }
        )
    }
    // Focus is requested only when the starting value is not a preset, which includes a null
    // selected value.
    if (preFocus && !options.contains(selected)) {
        // Keying the effect on selected repeats the focus request whenever selected changes to
        // another non-preset value.
        LaunchedEffect(selected) {
            focusRequester.requestFocus()
        }
    }
}
