/*
 * Sets the contract for a casting session: connection and casting state, registered state
 * callbacks, and a load call that hands media plus typed custom data of type T to the receiver. It
 * also takes media progress and end handlers.
 */
package com.beltelio.cast

interface CastSessionManager<T> {

    val isCasting: Boolean

    val isConnected: Boolean

    val isEnabled: Boolean

    val customData: T?

    interface StateCallback {
        fun onConnected()
        fun onDisconnected()
        // Receives the playback position at the moment of disconnecting.
        fun onDisconnecting(atPositionInMillis: Long)
    }

    fun addStateCallback(callback: StateCallback)

    fun removeStateCallback(callback: StateCallback)

    /**
     * positionInMillis defaults to 0, and images may be left out entirely because it is a vararg.
     */
    fun load(
        url: String,
        title: String,
        subtitle: String,
        contentType: String,
        customData: T?,
        streamDurationInMs: Long,
        positionInMillis: Long = 0,
        vararg images: String,
    )

    fun onMediaUpdate(block: (Float) -> Unit)

    fun onMediaEnded(block: () -> Unit)
}
