/*
 * Supplies a NavHostController to the composition tree through a composition local, remembered for
 * as long as the provider stays composed.
 */
@file:JvmName("NavigationKt")

package com.beltelio.compose.misc

import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.compositionLocalOf
import androidx.navigation.compose.rememberNavController
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.navigation.NavHostController

val LocalNavController: ProvidableCompositionLocal<NavHostController> =
    compositionLocalOf<NavHostController> {
        // Reading LocalNavController outside ProvideNavigation throws with this message.
        error("LocalNavController not present")
    }

@Composable
fun ProvideNavigation(content: @Composable () -> Unit) {
    // Every descendant of content reads this same controller.
    CompositionLocalProvider(
        LocalNavController provides rememberNavController(),
        content = content,
    )
}
