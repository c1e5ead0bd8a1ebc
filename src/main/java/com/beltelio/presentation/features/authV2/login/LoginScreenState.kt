/*
 * Models each phase of the login screen as one state, from editing through submission to outcome;
 * most states carry the entered LoginScreenData so the form can be redrawn.
 */
package com.beltelio.presentation.features.authV2.login

sealed interface LoginScreenState {
    data object Loading : LoginScreenState
    data object Idle : LoginScreenState

    data class InputReady(
        val data: LoginScreenData,
        val emailError: String? = null,
        val passwordError: String? = null
    ) : LoginScreenState

    data class Processing(val data: LoginScreenData) : LoginScreenState

    data class InvalidCredentials(
        val data: LoginScreenData,
        val emailError: String? = null,
        val passwordError: String? = null
    ) : LoginScreenState

    data class Error(
        val data: LoginScreenData,
        val reason: String,
        val message: String
    ) : LoginScreenState

    /**
     * Success carries only the account flags, not the form data.
     */
    data class Success(val isPremium: Boolean, val isOnboarded: Boolean) : LoginScreenState
}
