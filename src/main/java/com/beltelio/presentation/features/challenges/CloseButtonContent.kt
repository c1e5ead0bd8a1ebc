/*
 * Composable lambda object that renders the toolkit close icon button wired to the given click
 * callback.
 */
package com.beltelio.presentation.features.challenges

import androidx.compose.runtime.Composable
import com.beltelio.compose.toolkit.CloseIconButton

class CloseButtonContent(
    private val onCloseClick: () -> Unit,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        CloseIconButton(onCloseClick)
    }
}
