/*
 * The steps of a logout: not started, running, and finished.
 */
package com.beltelio.presentation.features.auth

sealed interface LogoutScreenState {
    data object Idle : LogoutScreenState
    data object Processing : LogoutScreenState
    data object Completed : LogoutScreenState
}
