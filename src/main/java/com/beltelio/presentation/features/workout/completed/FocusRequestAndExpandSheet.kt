/*
 * Suspending action that requests focus from the requester and then shows the modal bottom sheet,
 * so it must be called from a coroutine.
 */
package com.beltelio.presentation.features.workout.completed

import androidx.compose.material.ModalBottomSheetState
import androidx.compose.ui.focus.FocusRequester

internal class FocusRequestAndExpandSheet(
    private val focusRequester: FocusRequester,
    private val sheetState: ModalBottomSheetState
) {
    suspend operator fun invoke() {
        focusRequester.requestFocus()
        sheetState.show()
    }
}
