/*
 * Models a single sign-on error payload decoded with kotlinx.serialization; extending Throwable
 * lets callers throw it directly, and message overrides Throwable's own.
 */
package com.beltelio.network.dtos

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SSOException(
    val code: SSOExceptionType,
    override val message: String,
    val debugMessage: String
) : Throwable() {
    /**
     * Each SerialName is the exact string matched in the payload's code field, so constants can be
     * renamed but those strings cannot.
     */
    @Serializable
    enum class SSOExceptionType {
        @SerialName("DuplicateUserException")
        DUPLICATE_USER,

        @SerialName("InvalidPasswordException")
        INVALID_PASSWORD,

        @SerialName("NotAuthorizedException")
        NOT_AUTHORIZED,

        @SerialName("UserNotFoundException")
        USER_NOT_FOUND,

        @SerialName("CodeMismatchException")
        CODE_MISMATCH,

        @SerialName("RegisteredViaSocialLogin")
        SOCIAL_METHOD,
    }
}
