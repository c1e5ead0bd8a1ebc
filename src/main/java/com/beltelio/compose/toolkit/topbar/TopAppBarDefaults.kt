package com.beltelio.compose.toolkit.topbar

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import r0.a_2
import r0.c0_2

object TopAppBarDefaults {

    @Composable
    fun exitUntilCollapsedScrollBehavior(): TopAppBarScrollBehavior {
        val state = a_2.i()
        val m3ScrollBehavior = c0_2.a_5.a(state)
        // With no keys, the wrapper is built once and keeps the first m3ScrollBehavior it
        // received.
        return remember { TopAppBarScrollBehavior(m3ScrollBehavior) }
    }
}
