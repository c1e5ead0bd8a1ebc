/*
 * Draws a search field's placeholder and then the field's own inner content, in the form of a
 * text-field decoration box. The query snapshot, focus flag, colors and placeholder text are fixed
 * at construction, and invoke reads them on each composition. SearchInputFocusListener writes a
 * focus flag of the same kind, so passing it that same state lets focus changes fade the
 * placeholder.
 */
package com.beltelio.presentation.features.search

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextOverflow

internal class SearchInputContent(
    private val query: TextFieldValue,
    private val hasFocus: MutableState<Boolean>,
    private val colors: SearchScreenColors,
    private val placeholderText: String
) {

    @Composable
    operator fun invoke(innerContent: @Composable () -> Unit) {
        // The placeholder is only shown while the field is empty and unfocused.
        val hasPlaceholder = remember(query, hasFocus.value) {
            // Keyed on query and the focus value, so the derived state is rebuilt when either
            // changes. Query is a plain value rather than state, so without the key the first
            // result would stick.
            derivedStateOf { query.isEmpty && !hasFocus.value }
        }

        AnimatedVisibility(
            visible = hasPlaceholder.value,
            enter = fadeIn(),
            exit = fadeOut()
        ) {
            Text(
                text = placeholderText,
                color = colors.disabled,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
        }

        // Called whether or not the placeholder is visible, so the editable field is always
        // composed.
        innerContent()
    }
}
