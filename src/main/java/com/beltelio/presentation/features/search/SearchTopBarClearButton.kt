/*
 * Icon button showing the Clear icon that calls onClearQuery when tapped and has no content
 * description. invoke takes an AnimatedVisibilityScope, so it can serve as AnimatedVisibility
 * content, but it never uses that scope.
 */
package com.beltelio.presentation.features.search

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Clear
import androidx.compose.runtime.Composable

internal class SearchTopBarClearButton(
    private val onClearQuery: () -> Unit
) {
    @Composable
    operator fun invoke(animatedVisibilityScope: AnimatedVisibilityScope) {
        IconButton(
            onClick = onClearQuery,
            content = { Icon(imageVector = Icons.Filled.Clear, contentDescription = null) }
        )
    }
}
