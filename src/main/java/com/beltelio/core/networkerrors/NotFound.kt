/*
 * Network error whose default message reports HTTP 404; the cause is optional.
 */
package com.beltelio.core.networkerrors

class NotFound(message: String = "HTTP Error 404.", throwable: Throwable? = null) :
    NetworkError(message, throwable)
