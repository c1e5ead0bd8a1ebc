/*
 * Makes Retrofit service methods typed Call<NetworkResult<X>> report every outcome as a successful
 * Response holding a NetworkResult. get picks out matching return types, ResultAdapter wraps each
 * Retrofit call in a ResultCall, and ResultCall turns responses and thrown errors into Success or
 * Failure. Callers therefore handle errors by matching on the result rather than through onFailure
 * or exceptions.
 */
package com.beltelio.network

import com.beltelio.core.networkerrors.NetworkError
import com.beltelio.network.extensions.toNetworkResult
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import okhttp3.Request
import okio.Timeout
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit

/**
 * Lets service methods return NetworkResult: the call never throws, a failed request becomes a
 * Failure.
 */
class NetworkCallAdapter : CallAdapter.Factory() {
    /**
     * Claims only return types of the form Call<NetworkResult<X>>; for anything else it returns
     * null so Retrofit tries the next factory. Example: Call<NetworkResult<User>> gives body type
     * User, which the converter decodes.
     */
    override fun get(returnType: Type, annotations: Array<out Annotation>, retrofit: Retrofit): CallAdapter<*, *>? {
        if (getRawType(returnType) != Call::class.java) return null
        val callType = getParameterUpperBound(0, returnType as ParameterizedType)
        if (getRawType(callType) != NetworkResult::class.java) return null
        val bodyType = getParameterUpperBound(0, callType as ParameterizedType)
        return ResultAdapter<Any>(bodyType)
    }

    private class ResultAdapter<T>(private val bodyType: Type) : CallAdapter<T, Call<NetworkResult<T>>> {
        override fun responseType(): Type = bodyType
        override fun adapt(call: Call<T>): Call<NetworkResult<T>> = ResultCall(call, bodyType)
    }

    private class ResultCall<T>(private val delegate: Call<T>, private val bodyType: Type) : Call<NetworkResult<T>> {
        @Suppress("UNCHECKED_CAST")
        private fun toResult(response: Response<T>): NetworkResult<T> =
            if (response.isSuccessful && response.body() == null && bodyType == Unit::class.java) {
                NetworkResult.Success(Unit as T)
            } else {
                response.toNetworkResult()
            }

        /**
         * A NetworkError is kept as it is; any other throwable is wrapped with its message and
         * itself as cause.
         */
        private fun toFailure(throwable: Throwable): NetworkResult<T> =
            NetworkResult.Failure(throwable as? NetworkError ?: NetworkError(throwable.message, throwable))

        /**
         * Both branches call onResponse with a successful Response, so the caller's onFailure is
         * never reached.
         */
        override fun enqueue(callback: Callback<NetworkResult<T>>) {
            delegate.enqueue(object : Callback<T> {
                override fun onResponse(call: Call<T>, response: Response<T>) {
                    callback.onResponse(this@ResultCall, Response.success(toResult(response)))
                }

                override fun onFailure(call: Call<T>, t: Throwable) {
                    callback.onResponse(this@ResultCall, Response.success(toFailure(t)))
                }
            })
        }

        /**
         * Errors thrown while executing or converting are caught and returned as Failure instead
         * of propagating.
         */
        override fun execute(): Response<NetworkResult<T>> =
            Response.success(runCatching { toResult(delegate.execute()) }.getOrElse(::toFailure))

        /**
         * Wraps the cloned delegate, so the copy also yields NetworkResult.
         */
        override fun clone(): Call<NetworkResult<T>> = ResultCall(delegate.clone(), bodyType)
        override fun isExecuted(): Boolean = delegate.isExecuted
        override fun cancel() = delegate.cancel()
        override fun isCanceled(): Boolean = delegate.isCanceled
        override fun request(): Request = delegate.request()
        override fun timeout(): Timeout = delegate.timeout()
    }
}
