/*
 * Maps an SSO error DTO to the domain SSOException subclass chosen by its code, copying
 * debugMessage and message unchanged.
 */
package com.beltelio.common.transformers

import com.beltelio.network.dtos.SSOException
import com.beltelio.network.dtos.SSOException.SSOExceptionType

/**
 * This when is an expression with no else branch, so each SSOExceptionType constant needs its own
 * branch, and adding a constant stops compilation until it is mapped here.
 */
fun SSOException.toModel(): com.beltelio.common.models.SSOException = when (this.code) {
    SSOExceptionType.DUPLICATE_USER -> com.beltelio.common.models.SSOException.DuplicateUser(
        debugMessage = debugMessage,
        message = message,
    )
    SSOExceptionType.INVALID_PASSWORD -> com.beltelio.common.models.SSOException.InvalidPassword(
        debugMessage = debugMessage,
        message = message,
    )
    SSOExceptionType.NOT_AUTHORIZED -> com.beltelio.common.models.SSOException.NotAuthorized(
        debugMessage = debugMessage,
        message = message,
    )
    SSOExceptionType.USER_NOT_FOUND -> com.beltelio.common.models.SSOException.UserNotFound(
        debugMessage = debugMessage,
        message = message,
    )
    SSOExceptionType.CODE_MISMATCH -> com.beltelio.common.models.SSOException.CodeMismatch(
        debugMessage = debugMessage,
        message = message,
    )
    SSOExceptionType.SOCIAL_METHOD -> com.beltelio.common.models.SSOException.SocialMethod(
        debugMessage = debugMessage,
        message = message,
    )
}
