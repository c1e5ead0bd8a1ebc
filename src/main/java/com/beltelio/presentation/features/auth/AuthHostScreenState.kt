/*
 * Screen states for the auth host: idle, loading, then a paywall-flag result.
 */
package com.beltelio.presentation.features.auth

sealed interface AuthHostScreenState {
    object Idle : AuthHostScreenState
    object Loading : AuthHostScreenState
    data class Result(
        val isPaywall: Boolean
    ) : AuthHostScreenState
}
