package com.beltelio.network.extensions

import com.beltelio.core.networkerrors.NetworkError
import com.beltelio.network.NetworkResult

/**
 * Runs block only on Success and returns this, so onSuccess and onFailure chain.
 */
inline fun <T> NetworkResult<T>.onSuccess(block: (T) -> Unit): NetworkResult<T> {
    if (this is NetworkResult.Success<T>) {
        block(value)
    }
    return this
}

inline fun <T> NetworkResult<T>.onFailure(block: (NetworkError) -> Unit): NetworkResult<T> {
    if (this is NetworkResult.Failure) {
        block(networkError)
    }
    return this
}

/**
 * Failure has no value to transform, so it is returned unchanged.
 */
fun <T, R> NetworkResult<T>.map(transform: (T) -> R): NetworkResult<R> {
    return when (this) {
        is NetworkResult.Success<T> -> NetworkResult.Success(transform(value))
        is NetworkResult.Failure -> this
    }
}

/**
 * A Success holding null also yields null.
 */
fun <T> NetworkResult<T>.getValueOrNull(): T? {
    return when (this) {
        is NetworkResult.Success<T> -> value
        is NetworkResult.Failure -> null
    }
}

fun <T> NetworkResult<T>.getValueOrThrow(): T {
    return when (this) {
        is NetworkResult.Success<T> -> value
        is NetworkResult.Failure -> throw networkError
    }
}

fun <T> NetworkResult<T>.getValueOrDefault(default: T): T {
    return when (this) {
        is NetworkResult.Success<T> -> value
        is NetworkResult.Failure -> default
    }
}

val <T> NetworkResult<T>.valueOrThrow: T
    get() = getValueOrThrow()

fun <T> NetworkResult<T>.get(): T = getValueOrThrow()
