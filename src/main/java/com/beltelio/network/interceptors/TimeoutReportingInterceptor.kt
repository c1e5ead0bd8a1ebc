/*
 * Logs network calls that end in a socket timeout, together with the request URL, and otherwise
 * passes results and exceptions through unchanged.
 */
package com.beltelio.network.interceptors

import java.net.SocketTimeoutException
import com.beltelio.logger.Logger
import okhttp3.Interceptor
import okhttp3.Response

class TimeoutReportingInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val response = runCatching {
            chain.proceed(chain.request())
        }

        response.onFailure {
            if (it is SocketTimeoutException) {
                Logger.e(it, "Timeout during network call: ${chain.request().url}")
            }
        }

        // Rethrows the original failure.
        return response.getOrThrow()
    }
}
