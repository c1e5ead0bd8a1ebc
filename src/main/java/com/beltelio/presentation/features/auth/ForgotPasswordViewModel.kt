package com.beltelio.presentation.features.auth

import androidx.lifecycle.ViewModel

import kotlinx.coroutines.flow.StateFlow

/**
 * Contract for a password-reset view model: resetPassword takes an email, and its progress is
 * exposed as a StateFlow of ForgetPasswordState.
 */
abstract class ForgotPasswordViewModel : ViewModel() {
    abstract val state: StateFlow<ForgetPasswordState>
    abstract fun resetPassword(email: String)
}
