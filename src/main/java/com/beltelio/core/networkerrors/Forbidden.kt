/*
 * Network error for a refused request, with a default message and an optional cause.
 */
package com.beltelio.core.networkerrors

class Forbidden(
    message: String = "Forbidden request",
    throwable: Throwable? = null
) : NetworkError(message, throwable)
