/*
 * Enumerates the three possible outcomes of logging in with a code.
 */
package com.beltelio.common.models

enum class LoginWithCodeResult {
    SUCCESS,
    INCORRECT_CODE,
    NETWORK_ERROR
}
