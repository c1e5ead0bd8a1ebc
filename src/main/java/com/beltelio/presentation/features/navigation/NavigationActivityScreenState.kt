/*
 * Three states the navigation screen can be in; only Result carries data: the premium flag and an
 * optional deep link.
 */
package com.beltelio.presentation.features.navigation

sealed interface NavigationActivityScreenState {
    data object Idle : NavigationActivityScreenState
    data object Unauthorised : NavigationActivityScreenState
    data class Result(
        val userIsPremium: Boolean,
        val deepLink: String?
    ) : NavigationActivityScreenState
}
