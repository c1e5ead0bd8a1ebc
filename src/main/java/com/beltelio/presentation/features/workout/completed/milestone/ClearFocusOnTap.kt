/*
 * Tap handler that clears keyboard focus from whatever holds it. The tap offset is ignored.
 */
package com.beltelio.presentation.features.workout.completed.milestone

import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.geometry.Offset

internal class ClearFocusOnTap(private val focusManager: FocusManager) : (Offset) -> Unit {
    override fun invoke(offset: Offset) {
        focusManager.clearFocus()
    }
}
