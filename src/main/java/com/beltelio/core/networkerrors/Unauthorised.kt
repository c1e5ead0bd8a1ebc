/*
 * Network error whose default message reports HTTP 401; the message and cause can be overridden.
 */
package com.beltelio.core.networkerrors

class Unauthorised(
    message: String = "HTTP Error 401. Client is not authorized.",
    throwable: Throwable? = null
) : NetworkError(message, throwable)
