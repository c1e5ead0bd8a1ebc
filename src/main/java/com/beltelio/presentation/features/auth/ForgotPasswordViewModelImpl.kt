/*
 * Runs a password reset request and publishes its progress as a state flow. The state starts at
 * Idle, is Loading while the use case runs, and then settles on Result or Error.
 */
package com.beltelio.presentation.features.auth

import androidx.lifecycle.viewModelScope
import com.beltelio.domain.usecases.auth.ResetPasswordUseCase
import com.beltelio.logger.Logger
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class ForgotPasswordViewModelImpl(
    private val resetPasswordUseCase: ResetPasswordUseCase,
) : ForgotPasswordViewModel() {

    override val state = MutableStateFlow<ForgetPasswordState>(ForgetPasswordState.Idle)

    override fun resetPassword(email: String) {
        viewModelScope.launch {
            state.value = ForgetPasswordState.Loading
            // Any failure is logged and becomes Error. The use case's return value is not used, so
            // any success maps to Result.
            state.value = runCatching { resetPasswordUseCase(email) }
                .onFailure { Logger.e(it, "Password reset failed") }
                .fold({ ForgetPasswordState.Result }, { ForgetPasswordState.Error })
        }
    }
}
