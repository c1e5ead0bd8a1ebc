/*
 * Compose focus callback that copies each FocusState's isFocused into a shared MutableState, so
 * readers of that flag recompose on focus change.
 */
package com.beltelio.presentation.features.search

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusState

internal class SearchInputFocusListener(
    private val hasFocus: MutableState<Boolean>
) : Function1<FocusState, Unit> {

    override fun invoke(focusState: FocusState) {
        hasFocus.value = focusState.isFocused
    }
}
