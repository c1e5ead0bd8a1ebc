package com.beltelio.compose.toolkit.button

import androidx.compose.material.FloatingActionButton
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * Material design "Scroll up" floating action button (FAB).
 *
 * A floating action button appears in front of all screen content,
 * typically as a circular shape with an icon in its center.
 * FABs require an onClick action.
 *
 * @param onClick Will be called when the user clicks the button
 * @param modifier Modifier to apply to this layout node
 */
@Composable
fun ScrollUpFloatingActionButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The content lambda is empty, so this FAB draws no icon or label, only its background.
    FloatingActionButton(
        onClick = onClick,
        modifier = modifier,
        backgroundColor = MaterialTheme.colors.j(),
        contentColor = MaterialTheme.colors.g(),
    ) { }
}
