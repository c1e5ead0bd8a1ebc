/*
 * Registers the four auth destinations on a NavGraphBuilder and binds each screen's callbacks.
 * Moves inside the flow use the NavController helpers below, while leaving the flow is delegated
 * to the IntentNavigator. The signup and recovery screens get no callbacks here.
 */
package com.beltelio.presentation.features.authV2

import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavOptions
import androidx.navigation.compose.composable
import com.beltelio.presentation.features.authV2.login.LoginScreen
import com.beltelio.presentation.features.authV2.recover.PasswordRecoveryScreen
import com.beltelio.presentation.features.authV2.signup.SignupScreen
import com.beltelio.presentation.features.authV2.start.AuthStartScreen

fun NavGraphBuilder.authGraph(
    navController: NavController,
    intentNavigator: IntentNavigator
) {
    composable(
        route = AuthRoute.Start.route
    ) {
        AuthStartScreen(
            navigateSignup = navController::navigateToSignup,
            navigateLogin = navController::navigateToLogin,
        )
    }
    composable(
        route = AuthRoute.Login.route
    ) {
        LoginScreen(
            navigateUp = { navController.popBackStack() },
            navigateToOnboarding = intentNavigator::navigateToOnboarding,
            navigateToPaywall = intentNavigator::navigateToPaywall,
            navigateToHome = intentNavigator::navigateToHome,
            navigateToSignup = navController::navigateToSignup,
            navigateToRecovery = navController::navigateToRecovery,
            navigateToSocialLogin = intentNavigator::navigateToSocialAuth
        )
    }
    composable(
        route = AuthRoute.Signup.route
    ) {
        SignupScreen()
    }
    composable(
        route = AuthRoute.Recover.route
    ) {
        PasswordRecoveryScreen()
    }
}

// region Navigation Helpers

private fun NavController.navigateToSignup() {
    // Pops everything above Start before pushing Signup, so the stack Start, Login becomes Start,
    // Signup, and back returns to Start.
    navigate(AuthRoute.Signup.route, navOptions = popupToStartNavOptions())
}

private fun NavController.navigateToLogin() {
    navigate(AuthRoute.Login.route)
}

private fun NavController.navigateToRecovery() {
    navigate(AuthRoute.Recover.route)
}

/**
 * inclusive false keeps Start on the stack; saveState false discards the popped screens' state
 * instead of saving it for restore.
 */
private fun popupToStartNavOptions(): NavOptions = NavOptions.Builder()
    .setPopUpTo(
        route = AuthRoute.Start.route,
        inclusive = false,
        saveState = false,
    )
    .build()

// endregion
