/*
 * Tracks a load as idle, loading, a result, an ErrorDto error, not found or unauthorised.
 * convertResult maps only a Result's data and passes every other variant through copy to change
 * its type parameter. The if-helpers run their callback only for the matching variant and return
 * the same receiver, so calls can be chained.
 */
package com.beltelio.common.state

import beltelio.rest.dto.error.ErrorDto
import java.io.Serializable

@Deprecated(message = "To be removed")
sealed class LoadStatus<out T : Any> : Serializable {
    data class Result<out T : Any>(val data: T) : LoadStatus<T>() {
        /**
         * Throws if called; convertResult never reaches it because its when handles Result before
         * falling back to copy.
         */
        override fun <OUT : Any> copy(): LoadStatus<OUT> {
            throw ClassCastException()
        }
    }

    object Idle : LoadStatus<Nothing>() {
        override fun <OUT : Any> copy(): LoadStatus<OUT> {
            return this
        }
    }
    object Loading : LoadStatus<Nothing>() {
        override fun <OUT : Any> copy(): LoadStatus<OUT> {
            return this
        }
    }

    data class Error(val error: ErrorDto) : LoadStatus<Nothing>() {
        override fun <OUT : Any> copy(): LoadStatus<OUT> {
            // Builds a new Error holding the same ErrorDto rather than returning this.
            return Error(error)
        }
    }

    object NotFound : LoadStatus<Nothing>() {
        override fun <OUT : Any> copy(): LoadStatus<OUT> {
            return this
        }
    }

    object Unauthorised : LoadStatus<Nothing>() {
        override fun <OUT : Any> copy(): LoadStatus<OUT> {
            return this
        }
    }

    abstract fun <OUT : Any> copy(): LoadStatus<OUT>

    fun <OUT : Any> convertResult(convert: (T) -> OUT): LoadStatus<OUT> {
        return when (this) {
            is Result -> Result(convert(data))
            else -> this.copy()
        }
    }

    fun ifSuccess(result: (T) -> Unit): LoadStatus<T> {
        if (this is Result) result.invoke(data)
        return this
    }

    fun ifError(onError: (ErrorDto) -> Unit): LoadStatus<T> {
        if (this is Error) onError.invoke(error)
        return this
    }

    fun ifUnauthorised(block: () -> Unit): LoadStatus<T> {
        if (this is Unauthorised) block()
        return this
    }
}
