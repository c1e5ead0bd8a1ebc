/*
 * Parses the token string into a JWT and hands it to JwtValidator; a parse failure is logged and
 * counted as invalid.
 */
package com.beltelio.network.tokens

import com.auth0.android.jwt.JWT
import com.beltelio.logger.Logger

internal class TokenValidatorImpl(
    private val jwtValidator: JwtValidator,
) : TokenValidator {

    override fun validate(token: String): Boolean {
        return runCatching { JWT(token) }
            .onFailure { Logger.e(it, "Can't create JWT") }
            .getOrNull()
            ?.let { jwtValidator.validate(it) } ?: false
    }
}
