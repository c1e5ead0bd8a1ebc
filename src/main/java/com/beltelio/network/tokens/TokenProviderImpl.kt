/*
 * Works out a TokenStatus from the first value of the token store's flow and passes writes
 * straight to the store. Validity is checked on each call and never cached.
 */
package com.beltelio.network.tokens

import kotlinx.coroutines.flow.first

@Suppress("TooManyFunctions")
class TokenProviderImpl(
    private val tokenStore: TokenStore,
    private val tokenValidator: TokenValidator,
) : TokenProvider {

    override suspend fun getTokenStatus(): TokenStatus {
        // first() suspends until the store's flow emits, and a null emission means NonExistent.
        val tokens = tokenStore.get().first()
            ?: return TokenStatus.NonExistent

        // Both the access and the id token must pass. If either fails, Expired keeps only the
        // refresh token.
        return if (
            tokenValidator.validate(tokens.accessToken) &&
            tokenValidator.validate(tokens.idToken)
        ) {
            TokenStatus.Valid(tokens.accessToken, tokens.idToken, tokens.refreshToken)
        } else {
            TokenStatus.Expired(tokens.refreshToken)
        }
    }

    override suspend fun setTokensFromLogin(accessToken: String, idToken: String, refreshToken: String) {
        tokenStore.update(accessToken, idToken, refreshToken)
    }

    override suspend fun updateTokens(accessToken: String, idToken: String) {
        // Passes null as the refresh token, whereas the login path supplies all three.
        tokenStore.update(accessToken, idToken, null)
    }

    override suspend fun removeAllTokens() {
        tokenStore.removeAll()
    }
}
