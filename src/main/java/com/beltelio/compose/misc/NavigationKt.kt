@file:JvmName("NavigationKt")

package com.beltelio.compose.misc

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.navigation.NavHostController
import q8.d_2
import u0.u_2

val LocalNavController: ProvidableCompositionLocal<NavHostController> =
    u_2.d<NavHostController> {
        // Reading this outside ProvideNavigation throws, because the default always errors.
        error("LocalNavController not present")
    }

@Composable
fun ProvideNavigation(content: @Composable () -> Unit) {
    u_2.a(
        LocalNavController.d(d_2.d()),
        content,
    )
}
