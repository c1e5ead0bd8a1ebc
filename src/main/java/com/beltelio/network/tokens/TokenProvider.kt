/*
 * Contract for reading the stored token state and for saving, refreshing or clearing the tokens.
 */
package com.beltelio.network.tokens

interface TokenProvider {
    suspend fun getTokenStatus(): TokenStatus
    suspend fun setTokensFromLogin(accessToken: String, idToken: String, refreshToken: String)
    suspend fun updateTokens(accessToken: String, idToken: String)
    suspend fun removeAllTokens()
}
