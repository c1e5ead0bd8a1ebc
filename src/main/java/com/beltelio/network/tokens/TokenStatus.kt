/*
 * Result of getTokenStatus: all three tokens when valid, only the refresh token when expired, or
 * nothing stored.
 */
package com.beltelio.network.tokens

sealed class TokenStatus {
    data class Valid(val accessToken: String, val idToken: String, val refreshToken: String) : TokenStatus()
    data class Expired(val refreshToken: String) : TokenStatus()
    object NonExistent : TokenStatus()
}
