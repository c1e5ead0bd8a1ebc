package com.beltelio.presentation.features.auth

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.StateFlow

/**
 * The phone side of the log-in with code: the user enters the code that another device shows.
 */
abstract class LoginWithCodeViewModel : ViewModel() {
    abstract val stateFlow: StateFlow<LoginWithCodeViewState>
    abstract fun checkCode(code: String)
    abstract fun codeTextChanged()
}
