/*
 * Adapts a no-argument search callback into a keyboard action handler and ignores the
 * KeyboardActionScope it receives.
 */
package com.beltelio.presentation.features.search

import androidx.compose.foundation.text.KeyboardActionScope

internal class SearchKeyboardAction(
    private val onSearchClick: () -> Unit
) : Function1<KeyboardActionScope, Unit> {
    override fun invoke(scope: KeyboardActionScope) = onSearchClick()
}
