package com.beltelio.presentation.features.auth

/**
 * States of the credentials screen. The activity requests credentials only in Idle and routes on
 * Success's two flags.
 */
interface CredentialsScreenState {
    data object Idle : CredentialsScreenState

    data object Processing : CredentialsScreenState

    data object Fail : CredentialsScreenState

    data class Success(
        val isPremium: Boolean,
        val isOnboarded: Boolean
    ) : CredentialsScreenState
}
