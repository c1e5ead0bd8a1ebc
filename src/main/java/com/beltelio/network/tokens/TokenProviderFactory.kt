/*
 * Builds a TokenProvider that parses each token string and then checks its expiry against the
 * clock and threshold.
 */
package com.beltelio.network.tokens

import kotlinx.datetime.Clock

object TokenProviderFactory {
    fun createTokenProvider(
        clock: Clock,
        tokenStore: TokenStore,
        expireThresholdInSecs: Long,
    ): TokenProvider {
        return TokenProviderImpl(tokenStore, TokenValidatorImpl(JwtValidatorImpl(expireThresholdInSecs, clock)))
    }
}
