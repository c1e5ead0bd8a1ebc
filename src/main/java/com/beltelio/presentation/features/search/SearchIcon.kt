/*
 * Draws the filled Material search icon with no content description, so accessibility services
 * treat it as decorative.
 */
package com.beltelio.presentation.features.search

import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.runtime.Composable

@Composable
internal fun SearchIcon() {
    Icon(
        imageVector = Icons.Filled.Search,
        contentDescription = null,
    )
}
