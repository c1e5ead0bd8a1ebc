package com.beltelio.presentation.features.auth

/**
 * Four data-less states for a password reset request: idle, loading, result and error.
 */
sealed interface ForgetPasswordState {
    data object Idle: ForgetPasswordState
    data object Loading: ForgetPasswordState
    data object Result: ForgetPasswordState
    data object Error: ForgetPasswordState
}
