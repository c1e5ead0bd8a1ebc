/*
 * Checks JWT expiry against an injected clock, keeping a safety margin in seconds.
 */
package com.beltelio.network.tokens

import com.auth0.android.jwt.JWT
import kotlinx.datetime.Clock

internal class JwtValidatorImpl(
    private val expireThresholdInSecs: Long,
    private val clock: Clock,
) : JwtValidator {
    override fun validate(jwt: JWT): Boolean {
        val now = clock.now().epochSeconds
        val expiresAt = jwt.expiresAt
        // For example, with threshold 60 and now 1000, exp 1061 passes and exp 1060 fails; a token
        // with no exp claim is rejected.
        return expiresAt?.let { it.time / 1_000 > now + expireThresholdInSecs } ?: false
    }
}
