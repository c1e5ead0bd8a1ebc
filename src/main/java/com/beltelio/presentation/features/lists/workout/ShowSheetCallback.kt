/*
 * Click handler that opens the modal bottom sheet; show() suspends while the sheet animates, so it
 * runs in a launched coroutine.
 */
package com.beltelio.presentation.features.lists.workout

import androidx.compose.material.ModalBottomSheetState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class ShowSheetCallback(
    private val scope: CoroutineScope,
    private val sheetState: ModalBottomSheetState
) : () -> Unit {
    override fun invoke() {
        scope.launch { sheetState.show() }
    }
}
