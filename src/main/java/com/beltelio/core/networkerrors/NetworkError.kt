/*
 * Base IOException for network failures, with an optional message and cause.
 */
package com.beltelio.core.networkerrors

import java.io.IOException

open class NetworkError(message: String? = null, throwable: Throwable? = null) :
    IOException(message, throwable)
