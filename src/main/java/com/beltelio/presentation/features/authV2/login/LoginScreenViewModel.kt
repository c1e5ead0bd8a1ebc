/*
 * UI-facing contract: field edits and login requests go in, and screen states come out through
 * stateFlow.
 */
package com.beltelio.presentation.features.authV2.login

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.StateFlow

abstract class LoginScreenViewModel : ViewModel() {
    abstract val stateFlow: StateFlow<LoginScreenState>

    abstract fun login()
    abstract fun setEmail(email: String)
    abstract fun setPassword(password: String)
}
