/*
 * Defines the closed set of events a login screen reports through its callback: typed credentials,
 * social login, navigation requests and entry into the app.
 */
package com.beltelio.presentation.features.authV2.login

import com.beltelio.common.models.SocialLoginType
import com.beltelio.compose.misc.Event

sealed interface LoginScreenEvent : Event {

    data class SocialLogin(val type: SocialLoginType) : LoginScreenEvent
    data object Close : LoginScreenEvent
    data object GoToSignup : LoginScreenEvent
    data object GoToRecovery : LoginScreenEvent
    /**
     * Submitted by the dialog's confirm button when the user chooses to log in anyway.
     */
    data object Login : LoginScreenEvent

    /**
     * Carries both account flags together with the request to enter the app.
     */
    data class GoToApp(
        val isPremium: Boolean,
        val isOnboarded: Boolean
    ) : LoginScreenEvent

    data class EmailProvided(val email: String) : LoginScreenEvent
    data class PasswordProvided(val password: String) : LoginScreenEvent
}
