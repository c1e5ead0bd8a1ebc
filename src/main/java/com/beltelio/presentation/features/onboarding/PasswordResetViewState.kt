/*
 * Every password reset screen state, each a data-free singleton object, so a when over them can be
 * exhaustive.
 */
package com.beltelio.presentation.features.onboarding

sealed class PasswordResetViewState {
    object Idle : PasswordResetViewState()
    object InvalidEmail : PasswordResetViewState()
    object BadCredentials : PasswordResetViewState()
    object Success : PasswordResetViewState()
    object Loading : PasswordResetViewState()
    object NetworkError : PasswordResetViewState()
}
