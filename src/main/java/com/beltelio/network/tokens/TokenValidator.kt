/*
 * Contract for checking whether a raw token string is valid.
 */
package com.beltelio.network.tokens

interface TokenValidator {
    fun validate(token: String): Boolean
}
