/*
 * Drives the TV code login. fetchCodeLogin asks for a login or sign-up code and publishes Loading,
 * then either Loaded with the decoded QR bitmap or Error. pollTokenUrl asks the given URL for a
 * token every two seconds while the state stays Loaded and the expiry is ahead. A found token
 * becomes Success, carrying the user's onboarding flag. Reaching expiry starts a new fetch with
 * the same sign-up choice. Both jobs run on the injected dispatcher.
 */
package com.beltelio.presentation.features.auth

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Base64

import androidx.lifecycle.viewModelScope

import com.beltelio.common.models.CodeLogin
import com.beltelio.common.usecases.user.GetUserUseCase
import com.beltelio.domain.usecases.auth.GetCodeLoginUseCase
import com.beltelio.domain.usecases.auth.PollTokenUseCase
import com.beltelio.logger.Logger
import com.beltelio.presentation.features.onboarding.CodeLoginViewState

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.datetime.Clock

class LoginWithCodeTvViewModelImpl(
    private val dispatcher: CoroutineDispatcher,
    private val getCodeLoginUseCase: GetCodeLoginUseCase,
    private val pollTokenUseCase: PollTokenUseCase,
    private val getUserUseCase: GetUserUseCase,
) : LoginWithCodeTvViewModel() {

    override val codeLoginViewState: MutableStateFlow<CodeLoginViewState> =
        MutableStateFlow(CodeLoginViewState.Idle)

    /**
     * Kept so that a re-fetch after expiry asks for the same kind of code.
     */
    private var isSignUpFlow = false
    /**
     * Each job is held so that a new call cancels the running one of its kind before starting
     * another.
     */
    private var codeLoginJob: Job? = null
    private var pollTokenUrlJob: Job? = null

    private suspend fun getCodeLoginViewStateLoaded(): CodeLoginViewState {
        val codeLogin = getCodeLoginUseCase(isSignUpFlow)
        return CodeLoginViewState.Loaded(
            qrCodeBitmap = codeLogin.getQrCodeBitmap(),
            loginCode = codeLogin.code,
            tokenUri = codeLogin.tokenUri,
            verificationUri = codeLogin.verificationUri,
            expireAtEpochSeconds = codeLogin.expireAtEpochSeconds,
        )
    }

    /**
     * The qrcode field is Base64 text; it is decoded to bytes, and the bytes to a Bitmap.
     */
    private fun CodeLogin.getQrCodeBitmap(): Bitmap {
        val bytes = Base64.decode(this.qrcode, Base64.DEFAULT)
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
    }

    override fun fetchCodeLogin(isSignUp: Boolean) {
        isSignUpFlow = isSignUp
        codeLoginJob?.cancel()
        codeLoginJob = viewModelScope.launch(dispatcher) {
            codeLoginViewState.value = CodeLoginViewState.Loading
            // Cancellation is rethrown so that a replaced fetch ends without publishing Error; any
            // other failure is logged and becomes Error.
            codeLoginViewState.value = try {
                getCodeLoginViewStateLoaded()
            } catch (e: CancellationException) {
                throw e
            } catch (t: Throwable) {
                Logger.e(t, "FetchCodeLogin failed.")
                CodeLoginViewState.Error
            }
        }
    }

    override fun pollTokenUrl(url: String, expireAtEpochSeconds: Long, clock: Clock) {
        pollTokenUrlJob?.cancel()
        pollTokenUrlJob = viewModelScope.launch(dispatcher) {
            // The clock is read on each pass; polling ends when the state leaves Loaded or the
            // code expires.
            while (
                codeLoginViewState.value is CodeLoginViewState.Loaded &&
                clock.now().epochSeconds < expireAtEpochSeconds
            ) {
                try {
                    val tokenAvailable = pollTokenUseCase(url)
                    // Success is not Loaded, so publishing it ends the loop; first() reads the
                    // current user once.
                    if (tokenAvailable) {
                        val isOnboardingFinished = getUserUseCase().first().isOnboardingFinished
                        codeLoginViewState.value = CodeLoginViewState.Success(isOnboardingFinished)
                    } else {
                        // No token yet, so the loop waits before the next poll. With expiry 300
                        // seconds away, this allows at most about 150 polls.
                        delay(POLLING_INTERVAL)
                    }
                } catch (e: CancellationException) {
                    throw e
                } catch (t: Throwable) {
                    Logger.e(t, "PollTokenUrl failed.")
                    // Error also leaves Loaded, so one failed poll stops the polling.
                    codeLoginViewState.value = CodeLoginViewState.Error
                }
            }

            // Re-fetching happens only once the clock has reached expiry; a loop ended by Success
            // or Error before then leaves that state in place.
            if (clock.now().epochSeconds >= expireAtEpochSeconds) {
                // The new code arrives through fetchCodeLogin, which does not poll itself; its
                // Loaded state is polled only after another pollTokenUrl call.
                fetchCodeLogin(isSignUpFlow)
            }
        }
    }

    companion object {
        /**
         * Milliseconds to wait after a poll that found no token.
         */
        private const val POLLING_INTERVAL = 2000L
    }
}
