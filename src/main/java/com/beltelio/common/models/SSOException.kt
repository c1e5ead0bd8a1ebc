/*
 * Models sign-on failures as a sealed exception family, where each subclass carries a debug text
 * and an optional message. Three string constants, one per social provider (Amazon, Facebook,
 * Google), also live here.
 */
package com.beltelio.common.models

sealed class SSOException(
    val debugMessage: String,
    private val errorMessage: String?
    ) : Exception() {

    /**
     * Returns only the optional errorMessage, so debugMessage never surfaces through message, and
     * message may be null.
     */
    override val message: String?
        get() = this.errorMessage

    class CodeMismatch(debugMessage: String, message: String?) : SSOException(debugMessage, message)

    class DuplicateUser(debugMessage: String, message: String?) : SSOException(debugMessage, message)

    class InvalidPassword(debugMessage: String, message: String?) : SSOException(debugMessage, message)

    class NotAuthorized(debugMessage: String, message: String?) : SSOException(debugMessage, message)

    class SocialMethod(debugMessage: String, message: String?) : SSOException(debugMessage, message)

    class UserNotFound(debugMessage: String, message: String?) : SSOException(debugMessage, message)
}

const val SSO_SOCIAL_AMAZON = "sso.registeredviaamazon"
const val SSO_SOCIAL_FACEBOOK = "sso.registeredviafacebook"
const val SSO_SOCIAL_GOOGLE = "sso.registeredviagoogle"
