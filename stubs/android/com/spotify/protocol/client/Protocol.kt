// Stand-in for the Spotify App Remote SDK's call results and subscriptions (see
// SpotifyAppRemote.kt): callbacks are kept and run when a result or an error is delivered.
package com.spotify.protocol.client

open class CallResult<T> {
    fun interface ResultCallback<T> {
        fun onResult(data: T)
    }

    fun interface ErrorCallback {
        fun onError(error: Throwable)
    }

    private var resultCallback: ResultCallback<T>? = null
    private var errorCallback: ErrorCallback? = null

    fun setResultCallback(callback: ResultCallback<T>) = apply { resultCallback = callback }
    fun setErrorCallback(callback: ErrorCallback) = apply { errorCallback = callback }

    fun deliverResult(data: T) = resultCallback?.onResult(data)
    fun deliverError(error: Throwable) = errorCallback?.onError(error)
}

class Subscription<T> : CallResult<T>() {
    fun interface EventCallback<T> {
        fun onEvent(data: T)
    }

    private var eventCallback: EventCallback<T>? = null

    fun setEventCallback(callback: EventCallback<T>) = apply { eventCallback = callback }

    fun deliverEvent(data: T) = eventCallback?.onEvent(data)
}
