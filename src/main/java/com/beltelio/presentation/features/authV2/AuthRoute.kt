/*
 * Named route strings for the auth NavHost, one object per destination.
 */
package com.beltelio.presentation.features.authV2

sealed class AuthRoute(
    val route: String
) {
    data object Start : AuthRoute("start")
    data object Login : AuthRoute("login")
    data object Signup : AuthRoute("signup")
    data object Recover : AuthRoute("recover")
}
