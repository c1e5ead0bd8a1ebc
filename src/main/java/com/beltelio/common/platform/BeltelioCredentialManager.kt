package com.beltelio.common.platform

/**
 * Reads, saves and clears the sign-in credentials that the platform keeps for the app.
 */
interface BeltelioCredentialManager {
    suspend fun getCredential(signUp: Boolean): Credential?

    suspend fun saveCredential(credential: Credential)

    suspend fun clearCredential()

    sealed interface Credential {
        data class Google(val token: String) : Credential

        data class Password(val username: String, val password: String) : Credential
    }
}
