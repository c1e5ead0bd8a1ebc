/*
 * Suspending action that hides the modal bottom sheet and clears focus only after hide has
 * returned, so it needs a coroutine.
 */
package com.beltelio.presentation.features.workout.completed

import androidx.compose.material.ModalBottomSheetState
import androidx.compose.ui.focus.FocusManager

internal class HideSheetAndClearFocus(
    private val sheetState: ModalBottomSheetState,
    private val focusManager: FocusManager
) {
    suspend operator fun invoke() {
        sheetState.hide()
        focusManager.clearFocus()
    }
}
