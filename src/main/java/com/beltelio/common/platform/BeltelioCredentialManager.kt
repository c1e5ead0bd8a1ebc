package com.beltelio.common.platform

/**
 * The platform's credential store (Google sign-in on the phone, nothing on TV).
 */
interface BeltelioCredentialManager {

    sealed interface Credential {
        data class Google(val token: String) : Credential
        data class Password(val id: String, val password: String) : Credential
    }

    suspend fun getCredential(signUp: Boolean): Credential?

    suspend fun saveCredential(credential: Credential)

    suspend fun clearCredential()
}
