package com.beltelio.presentation.features.workout.completed

import androidx.compose.material.ModalBottomSheetState
import androidx.compose.ui.focus.FocusRequester

internal class HideSheetAndClearFocus(
    private val sheetState: ModalBottomSheetState,
    private val focusRequester: FocusRequester
) {
    /**
     * Runs in the reverse order of FocusRequestAndExpandSheet: the sheet-state call first, then
     * focus.
     */
    suspend operator fun invoke() {
        sheetState.hide()
        focusRequester.freeFocus()
    }
}
