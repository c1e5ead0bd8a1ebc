package com.beltelio.network

import com.beltelio.core.networkerrors.NetworkError

/**
 * What a service call returns: the decoded body, or the error the call ended with.
 */
sealed class NetworkResult<out T> {
    data class Success<out T>(val value: T) : NetworkResult<T>()

    data class Failure(val networkError: NetworkError) : NetworkResult<Nothing>()
}
