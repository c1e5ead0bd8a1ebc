/*
 * Network error for when no connection is available, with a default message and an optional cause.
 */
package com.beltelio.core.networkerrors

class NoInternetConnection(
    message: String = "No internet connection available.",
    throwable: Throwable? = null
) : NetworkError(message, throwable)
