/*
 * Converts a Retrofit Response into a NetworkResult, turning a missing body into a Failure whose
 * error depends on the HTTP status code.
 */
package com.beltelio.network.extensions

import com.beltelio.core.networkerrors.Forbidden
import com.beltelio.core.networkerrors.NetworkError
import com.beltelio.core.networkerrors.NotFound
import com.beltelio.core.networkerrors.Unauthorised
import com.beltelio.network.NetworkResult
import com.beltelio.logger.Logger
import retrofit2.Response

private fun <T> Response<T>.toNetworkError(): NetworkError {
    return when (code()) {
        401 -> Unauthorised()
        403 -> Forbidden()
        404 -> NotFound()
        else -> {
            Logger.w(null, "NetworkError: ${code()} - ${raw().request.url}")
            NetworkError("${code()}: ${errorBody()?.string()} ")
        }
    }
}

fun <T> Response<T>.toNetworkResult(): NetworkResult<T> {
    return runCatching {
        requireNotNull(body())
    }.map {
        NetworkResult.Success(it)
    }.recoverCatching {
        NetworkResult.Failure(toNetworkError())
    }.getOrElse {
        NetworkResult.Failure(NetworkError(throwable = it))
    }
}
