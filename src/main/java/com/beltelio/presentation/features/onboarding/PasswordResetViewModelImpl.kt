/*
 * Requests a password reset for an email address and reports progress through passwordResetFlow,
 * which starts at Idle. resetPassword cancels any running request and rejects addresses that fail
 * the platform email pattern. It then runs the use case on the injected dispatcher and maps the
 * result to Success, BadCredentials or NetworkError.
 */
package com.beltelio.presentation.features.onboarding

import android.util.Patterns
import androidx.lifecycle.viewModelScope
import com.beltelio.common.models.SSOException
import com.beltelio.core.extensions.toExceptionOrThrow
import com.beltelio.domain.usecases.auth.ResetPasswordUseCase
import com.beltelio.logger.Logger
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class PasswordResetViewModelImpl(
    private val dispatcher: CoroutineDispatcher,
    private val resetPasswordUseCase: ResetPasswordUseCase,
) : PasswordResetViewModel() {

    private var resetPasswordJob: Job? = null

    /**
     * Only UserNotFound becomes BadCredentials; any other exception, including other SSO errors,
     * becomes NetworkError.
     */
    private fun getFailure(exception: Exception): PasswordResetViewState {
        return when (exception) {
            is SSOException.UserNotFound -> {
                PasswordResetViewState.BadCredentials
            }

            else -> {
                PasswordResetViewState.NetworkError
            }
        }
    }

    private fun validateEmailAddress(username: String) =
        username.matches(Patterns.EMAIL_ADDRESS.toRegex())

    override val passwordResetFlow: MutableStateFlow<PasswordResetViewState> =
        MutableStateFlow(PasswordResetViewState.Idle)

    override fun resetPassword(username: String) {
        resetPasswordJob?.cancel()
        if (!validateEmailAddress(username)) {
            passwordResetFlow.value = PasswordResetViewState.InvalidEmail
            return
        }
        // State writes inside this block run on the injected dispatcher rather than the scope's
        // default. Rethrowing CancellationException keeps a superseded job from overwriting the
        // newer state.
        resetPasswordJob = viewModelScope.launch(dispatcher) {
            passwordResetFlow.value = PasswordResetViewState.Loading
            runCatching { resetPasswordUseCase(username) }
                .onSuccess {
                    passwordResetFlow.value = PasswordResetViewState.Success
                }
                .onFailure { exception ->
                    if (exception is CancellationException) throw exception
                    if (exception !is SSOException) {
                        Logger.e(exception, "Password reset failed")
                    }
                    passwordResetFlow.value = getFailure(exception.toExceptionOrThrow())
                }
        }
    }
}
