/*
 * Contract for deciding whether a parsed JWT can still be used.
 */
package com.beltelio.network.tokens

import com.auth0.android.jwt.JWT

interface JwtValidator {
    fun validate(jwt: JWT): Boolean
}
