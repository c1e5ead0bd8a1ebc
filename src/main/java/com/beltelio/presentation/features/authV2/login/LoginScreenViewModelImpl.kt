/*
 * Keeps the typed email and password, checks each field on every edit, and runs a login coroutine
 * that drives the screen state. The setters update the private fields and publish InputReady with
 * per-field errors. login() reads those fields, publishes Processing, and then publishes Success
 * or a failure state built by handleFailure. A new login() call cancels the previous one, so only
 * one login coroutine runs at a time.
 */
package com.beltelio.presentation.features.authV2.login

import android.util.Patterns
import androidx.lifecycle.viewModelScope
import com.beltelio.common.models.SSOException
import com.beltelio.common.models.User
import com.beltelio.common.usecases.system.GetStringUseCase
import com.beltelio.core.extensions.toExceptionOrThrow
import com.beltelio.core.networkerrors.NetworkError
import com.beltelio.core.networkerrors.NoInternetConnection
import com.beltelio.domain.usecases.auth.LoginUseCase
import com.beltelio.logger.Logger
import com.beltelio.shared.R
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class LoginScreenViewModelImpl(
    private val login: LoginUseCase,
    private val getString: GetStringUseCase
) : LoginScreenViewModel() {

    /**
     * Starts as Idle, but the init block replaces it during construction, so subscribers first see
     * InputReady with empty fields.
     */
    override val stateFlow: MutableStateFlow<LoginScreenState> = MutableStateFlow(LoginScreenState.Idle)

    /**
     * Both stay null until their setter is first called; every reader applies orEmpty, so null
     * acts as "".
     */
    private var email: String? = null
    private var password: String? = null

    private var job: Job? = null

    /**
     * A known message key becomes a provider name, for example "sso.registeredviagoogle" gives
     * "Google"; any other key falls back to the generic social-network string.
     */
    private fun getSocialMethodErrorMessage(exception: SSOException.SocialMethod): String {
        val method = when (exception.message) {
            "sso.registeredviagoogle" -> "Google"
            "sso.registeredviafacebook" -> "Facebook"
            "sso.registeredviaamazon" -> "Amazon"
            else -> getString(R.string.social_network)
        }
        return getString(R.string.login_screen_social_method, method)
    }

    // Field-level errors become InvalidCredentials; anything else becomes a generic Error state.
    private fun handleFailure(exception: Exception) {
        // A UserNotFound failure yields InvalidCredentials with only emailError set, while
        // NoInternetConnection sets neither field and so ends as Error.
        val emailError = when (exception) {
            is SSOException.UserNotFound -> getString(R.string.login_screen_email_not_found)
            is SSOException.SocialMethod -> getSocialMethodErrorMessage(exception)
            else -> null
        }
        val passwordError = when (exception) {
            is SSOException.InvalidPassword -> getString(R.string.login_screen_password_invalid)
            is SSOException.NotAuthorized -> getString(R.string.login_screen_password_invalid)
            else -> null
        }
        // NoInternetConnection is tested before NetworkError, so its specific message wins if it
        // also matches the broader type.
        val (reason, message) = when (exception) {
            is NoInternetConnection -> getString(R.string.no_connection) to getString(R.string.check_network)
            is NetworkError -> getString(R.string.network_issue) to getString(R.string.server_problem)
            else -> getString(R.string.generic_error) to getString(R.string.unknown_problem)
        }
        // Rebuilt from the fields, not from the current state, so the form keeps what was typed.
        val data = LoginScreenData(email = email.orEmpty(), password = password.orEmpty())
        val nextState = if (emailError == null && passwordError == null) {
            LoginScreenState.Error(data, reason, message)
        } else {
            LoginScreenState.InvalidCredentials(data, emailError, passwordError)
        }

        stateFlow.update { nextState }
    }

    /**
     * matches() requires the whole string to fit the pattern, not just a substring.
     */
    private fun isEmailFormat(email: String): Boolean = Patterns.EMAIL_ADDRESS.matcher(email).matches()

    init { stateFlow.value = LoginScreenState.InputReady(LoginScreenData("", "")) }

    override fun login() {
        // Cancelling the earlier coroutine stops a stale result from overwriting the state of a
        // newer attempt.
        job?.cancel()
        job = viewModelScope.launch {
            // runCatching also catches CancellationException; onFailure rethrows it, so a
            // cancelled attempt neither logs nor writes any state.
            runCatching {
                val userEmail = email.orEmpty()
                val userPassword = password.orEmpty()
                // The values are snapshotted at launch, so edits made during the request do not
                // change the credentials being sent.
                stateFlow.value = LoginScreenState.Processing(LoginScreenData(userEmail, userPassword))
                login.invoke(userEmail, userPassword)
            }.onSuccess { user: User ->
                stateFlow.value = LoginScreenState.Success(user.isPremium, user.isOnboardingFinished)
            }.onFailure { exception ->
                if (exception is CancellationException) throw exception
                Logger.e(exception, message = "Login failed")
                handleFailure(exception.toExceptionOrThrow())
            }
        }
    }

    override fun setEmail(email: String) {
        this.email = email
        // Emptiness is tested first, so an empty field shows "required" rather than "invalid".
        val emailError = when {
            email.isEmpty() -> getString(R.string.login_screen_email_required)
            !isEmailFormat(email) -> getString(R.string.login_screen_email_invalid)
            else -> null
        }
        val newData = LoginScreenData(email = email, password = password.orEmpty())
        // If the state is not InputReady, for example Processing or InvalidCredentials, a fresh
        // InputReady is built and the password error is dropped; otherwise the existing password
        // error is kept.
        val newState = (stateFlow.value as? LoginScreenState.InputReady)?.copy(data = newData) ?: LoginScreenState.InputReady(newData)
        stateFlow.update { newState.copy(emailError = emailError) }
    }

    override fun setPassword(password: String) {
        this.password = password
        // The only password rule is that it must not be empty.
        val passwordError = when {
            password.isEmpty() -> getString(R.string.login_screen_password_required)
            else -> null
        }
        val newData = LoginScreenData(email = email.orEmpty(), password = password)
        // This mirrors setEmail: the email error survives only when the current state is already
        // InputReady.
        val newState = (stateFlow.value as? LoginScreenState.InputReady)?.copy(data = newData) ?: LoginScreenState.InputReady(newData)
        stateFlow.update { newState.copy(passwordError = passwordError) }
    }
}
