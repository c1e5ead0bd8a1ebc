/*
 * Models the login-with-code screen as loading, success, or one of three code-entry states whose
 * flags say whether to show the incorrect-code message, the keyboard and an error toast.
 */
package com.beltelio.presentation.features.auth

sealed class LoginWithCodeViewState {
  object Loading : LoginWithCodeViewState()
  object Success : LoginWithCodeViewState()
  sealed class EnterCode(
    val showIncorrectCode: Boolean = false,
    val showKeyboard: Boolean = false,
    val showErrorToast: Boolean = false
  ) : LoginWithCodeViewState() {
    object Idle : EnterCode(showKeyboard = true)
    object IncorrectCode : EnterCode(showIncorrectCode = true)
    object NetworkError : EnterCode(showKeyboard = true, showErrorToast = true)
  }
}
