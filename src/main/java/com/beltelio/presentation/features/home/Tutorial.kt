package com.beltelio.presentation.features.home

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.icons.Icons
import androidx.compose.runtime.Composable

/**
 * A null contentDescription marks this icon as decorative for accessibility services.
 */
private val lambda1: @Composable () -> Unit = {
    Icon(
        imageVector = l0.e_2.a(Icons.Default),
        contentDescription = null
    )
}

/**
 * Intentionally empty.
 */
private val lambda2: @Composable RowScope.() -> Unit = {
    // no-op
}

/**
 * Unlike lambda1, this icon is tinted from the theme instead of the default content color.
 */
private val lambda3: @Composable () -> Unit = {
    Icon(
        imageVector = l0.a_2.a(Icons.Default),
        contentDescription = null,
        tint = MaterialTheme.colors.onBackground
    )
}
