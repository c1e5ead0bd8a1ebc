/*
 * Declares the authentication operations: username and password login, registration, password
 * reset and change, Google sign-in, code-based login with token polling, token storage and logout.
 * The credential and Google methods declare SSOException, while token polling declares
 * NetworkError.
 */
package com.beltelio.domain.repositories

import com.beltelio.common.models.CodeLogin
import com.beltelio.common.models.LoginWithCodeResult
import com.beltelio.common.models.SSOException
import com.beltelio.core.networkerrors.NetworkError

interface AuthRepository {
    @Throws(SSOException::class)
    suspend fun changePassword(username: String, code: String, newPassword: String)
    suspend fun loginWithCode(code: String): LoginWithCodeResult
    @Throws(SSOException::class)
    suspend fun register(username: String, password: String)
    @Throws(SSOException::class)
    suspend fun login(username: String, password: String)
    suspend fun saveTokens(accessToken: String, idToken: String, refreshToken: String)
    @Throws(SSOException::class)
    suspend fun signInWithGoogle(googleIdToken: String)
    @Throws(SSOException::class)
    suspend fun resetPassword(username: String)
    /**
     * Both code-login requests return a CodeLogin; their difference lies in the implementation.
     */
    suspend fun requestSignUpCodeLogin(): CodeLogin
    suspend fun requestCodeLogin(): CodeLogin
    /**
     * Returns a Boolean for each poll, so the caller decides whether and when to poll again.
     */
    @Throws(NetworkError::class)
    suspend fun pollTokenUri(tokenUri: String): Boolean
    suspend fun logout()
}
