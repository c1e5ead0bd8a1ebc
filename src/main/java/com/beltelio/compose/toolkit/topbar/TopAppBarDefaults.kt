/*
 * Builds a Material 3 exit-until-collapsed scroll behavior and wraps it in this module's own
 * behavior type.
 */
package com.beltelio.compose.toolkit.topbar

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.rememberTopAppBarState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

object TopAppBarDefaults {

    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    fun exitUntilCollapsedScrollBehavior(): TopAppBarScrollBehavior {
        val state = rememberTopAppBarState()
        val m3ScrollBehavior = androidx.compose.material3.TopAppBarDefaults.exitUntilCollapsedScrollBehavior(state)
        // Without keys, this remember keeps the first wrapper even if a later m3ScrollBehavior is
        // a different instance.
        return remember { TopAppBarScrollBehavior(m3ScrollBehavior) }
    }
}
