/*
 * Abstract contract for the password reset screen: one observable state flow and a reset trigger
 * that takes the username.
 */
package com.beltelio.presentation.features.onboarding

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.StateFlow

abstract class PasswordResetViewModel : ViewModel() {
    abstract val passwordResetFlow: StateFlow<PasswordResetViewState>
    abstract fun resetPassword(username: String)
}
