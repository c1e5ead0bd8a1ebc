package com.beltelio.compose.toolkit.button

import androidx.compose.material.FloatingActionButton
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowUp
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * A null description marks the icon decorative, so screen readers skip it.
 */
internal val ScrollUpFloatingActionButtonIcon: @Composable () -> Unit = {
    Icon(Icons.Filled.KeyboardArrowUp, contentDescription = null)
}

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
    FloatingActionButton(
        onClick = onClick,
        modifier = modifier,
        backgroundColor = MaterialTheme.colors.primary,
        contentColor = MaterialTheme.colors.onPrimary,
        content = ScrollUpFloatingActionButtonIcon,
    )
}
