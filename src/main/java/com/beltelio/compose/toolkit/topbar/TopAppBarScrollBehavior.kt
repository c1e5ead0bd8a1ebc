/*
 * Wraps a Material 3 top app bar scroll behavior, exposing only its nested scroll connection and
 * keeping the wrapped object internal to the module.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package com.beltelio.compose.toolkit.topbar

import androidx.compose.ui.input.nestedscroll.NestedScrollConnection

class TopAppBarScrollBehavior(
    internal val m3TopAppBarScrollBehavior: androidx.compose.material3.TopAppBarScrollBehavior
) {

    val nestedScrollConnection: NestedScrollConnection
        get() = m3TopAppBarScrollBehavior.nestedScrollConnection
}
