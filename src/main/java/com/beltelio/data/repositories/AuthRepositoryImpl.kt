/*
 * Implements the authentication repository on top of AuthService, turning HTTP responses into
 * domain results and keeping the session tokens in TokenProvider. Password login, Google sign-in
 * and a successful code-login poll store the access, id and refresh tokens. Registration, password
 * change and reset only check the response. Code-login requests and polling carry a Basic
 * authorization header built from the injected credentials, and most failures surface as thrown
 * exceptions, while loginWithCode maps its outcome to a result enum.
 */
package com.beltelio.data.repositories

import com.beltelio.common.models.ClientType
import com.beltelio.common.models.CodeLogin
import com.beltelio.common.models.LoginWithCodeResult
import com.beltelio.common.provider.LocaleProvider
import com.beltelio.common.transformers.toModel
import com.beltelio.core.networkerrors.NetworkError
import com.beltelio.core.networkerrors.NotFound
import com.beltelio.domain.repositories.AuthRepository
import com.beltelio.network.NetworkResult
import com.beltelio.network.dtos.GoogleIdTokenBody
import com.beltelio.network.dtos.PasswordChangeRequest
import com.beltelio.network.dtos.PasswordResetRequest
import com.beltelio.network.dtos.SSOException
import com.beltelio.network.dtos.UserRegistration
import com.beltelio.network.extensions.getValueOrThrow
import com.beltelio.network.services.AuthService
import com.beltelio.network.tokens.TokenProvider

import kotlinx.serialization.json.Json

import retrofit2.Response

import okhttp3.Credentials

class AuthRepositoryImpl(
    private val authService: AuthService,
    private val tokenProvider: TokenProvider,
    private val localeProvider: LocaleProvider,
    private val clientType: ClientType,
    private val authServiceUsername: String,
    private val authServicePassword: String
) : AuthRepository {

    /**
     * Rebuilt on every call from the injected username and password; OkHttp's Credentials.basic
     * Base64-encodes "username:password" and prefixes it with "Basic ".
     */
    private fun getVerificationTokenForCodeLogin(): String {
        return Credentials.basic(
            authServiceUsername,
            authServicePassword
        )
    }

    /**
     * Nothing is returned, so the call succeeds silently or throws the mapped SSO error from
     * returnBodyOrThrowSSOException.
     */
    override suspend fun changePassword(username: String, code: String, newPassword: String) {
        authService.changePassword(
            PasswordChangeRequest(
                username = username,
                code = code,
                newPassword = newPassword
            )
        ).returnBodyOrThrowSSOException()
    }

    override suspend fun login(username: String, password: String) {
        val token = authService.login(
            username = username,
            password = password
        ).returnBodyOrThrowSSOException()
        // Reached only after returnBodyOrThrowSSOException returned a non-null body, so a failed
        // login leaves the previously stored tokens untouched.
        tokenProvider.setTokensFromLogin(
            accessToken = token.accessToken,
            idToken = token.idToken,
            refreshToken = token.refreshToken
        )
    }

    /**
     * Unlike login, this stores no tokens and throws nothing for failures. A NotFound error means
     * the server rejected the code, and any other NetworkError, such as a timeout, becomes
     * NETWORK_ERROR.
     */
    override suspend fun loginWithCode(code: String): LoginWithCodeResult {
        return when (val result = authService.loginWithCode(code)) {
            is NetworkResult.Success -> LoginWithCodeResult.SUCCESS
            is NetworkResult.Failure -> {
                if (result.networkError is NotFound) {
                    LoginWithCodeResult.INCORRECT_CODE
                } else {
                    LoginWithCodeResult.NETWORK_ERROR
                }
            }
        }
    }

    override suspend fun logout() {
        authService.logout()
    }

    /**
     * Returns false while the user has not confirmed yet, so the caller is expected to call again
     * with the same tokenUri until it gets true or an exception.
     */
    override suspend fun pollTokenUri(tokenUri: String): Boolean {
        val vft = getVerificationTokenForCodeLogin()
        val result = authService.pollTokenUri(url = tokenUri, authorization = vft)
        // 202: code login not confirmed yet, 200: tokens are available
        return when (result.code()) {
            202 -> false
            200 -> {
                val beltelioTokenDto = result.body()
                beltelioTokenDto?.let {
                    tokenProvider.setTokensFromLogin(
                        accessToken = it.accessToken,
                        idToken = it.idToken,
                        refreshToken = it.refreshToken
                    )
                }
                true
            }
            else -> {
                // Any status other than 200 or 202, for example 401 or 500, ends polling with a
                // NetworkError.
                throw NetworkError()
            }
        }
    }

    /**
     * The server receives the current locale from localeProvider and the enum constant name of
     * clientType as registeredVia.
     */
    override suspend fun register(username: String, password: String) {
        authService.register(
            UserRegistration(
                username = username,
                password = password,
                locale = localeProvider.locale,
                registeredVia = clientType.name
            )
        ).returnBodyOrThrowSSOException()
    }

    /**
     * Same Basic header as pollTokenUri; the returned DTO is mapped to the CodeLogin model with
     * toModel.
     */
    override suspend fun requestCodeLogin(): CodeLogin {
        val vft = getVerificationTokenForCodeLogin()
        val codeLogin = authService.requestCodeLogin(authorization = vft).getValueOrThrow()
        return codeLogin.toModel()
    }

    /**
     * Identical flow to requestCodeLogin but against the sign-up endpoint.
     */
    override suspend fun requestSignUpCodeLogin(): CodeLogin {
        val vft = getVerificationTokenForCodeLogin()
        val codeLogin = authService.requestSignUpCodeLogin(authorization = vft).getValueOrThrow()
        return codeLogin.toModel()
    }

    override suspend fun resetPassword(username: String) {
        authService.resetPassword(PasswordResetRequest(username)).returnBodyOrThrowSSOException()
    }

    /**
     * Stores caller-supplied tokens directly, with no network request and no validation.
     */
    override suspend fun saveTokens(accessToken: String, idToken: String, refreshToken: String) {
        tokenProvider.setTokensFromLogin(
            accessToken = accessToken,
            idToken = idToken,
            refreshToken = refreshToken
        )
    }

    override suspend fun signInWithGoogle(googleIdToken: String) {
        // The Google ID token is exchanged for this service's own tokens, which replace any stored
        // ones only on success.
        val token = authService.signWithGoogle(GoogleIdTokenBody(googleIdToken)).returnBodyOrThrowSSOException()
        this.tokenProvider.setTokensFromLogin(
            idToken = token.idToken,
            accessToken = token.accessToken,
            refreshToken = token.refreshToken
        )
    }

    /**
     * When isSuccessful is false, the thrown value is decoded from the error body as SSOException JSON. A missing
     * error body makes requireNotNull throw IllegalArgumentException, and a body that is not valid
     * JSON makes the decode throw, instead of the mapped SSO error.
     */
    private fun <T> Response<T>.returnBodyOrThrowSSOException(): T {
        return when {
            // Even here a null body throws, so callers never get a null body.
            isSuccessful -> requireNotNull(body())
            else -> throw requireNotNull(
                errorBody()?.string()?.let { Json.decodeFromString(SSOException.serializer(), it).toModel() }
            )
        }
    }
}
