/*
 * Both values ignore the back stack entry they receive and draw a single screen with its default
 * arguments, so route arguments never reach these screens.
 */
package com.beltelio.presentation.features.authV2

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import com.beltelio.presentation.features.authV2.recover.PasswordRecoveryScreen
import com.beltelio.presentation.features.authV2.signup.SignupScreen

// Destination contents shared by the auth navigation graph.
object `ComposableSingletons$AuthNavigationKt` {

    /**
     * The AnimatedContentScope receiver and the entry parameter go unused; SignupScreen gets no
     * input from navigation.
     */
    internal val `lambda-1`: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
        SignupScreen()
    }

    /**
     * Same shape as lambda-1, for PasswordRecoveryScreen.
     */
    internal val `lambda-2`: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
        PasswordRecoveryScreen()
    }
}
