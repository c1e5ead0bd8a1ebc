package com.beltelio.player.cast

/**
 * The Any bound keeps the load argument non-null; customData is null while no media is loaded.
 */
interface CastSessionManager<T: Any> {
  interface StateCallback {
    fun onConnected()
    fun onDisconnected()
    fun onDisconnecting(atPositionInMillis: Long)
  }

  val customData: T?
  val isEnabled: Boolean
  val isCasting: Boolean
  val isConnected: Boolean

  fun onMediaUpdate(block: (positionInMillis: Float) -> Unit)
  fun onMediaEnded(block: () -> Unit)

  /**
   * Images follow the defaulted position, so passing them without a position requires naming them.
   */
  fun load(
    url: String,
    title: String,
    subtitle: String,
    contentType: String,
    customData: T,
    streamDurationInMs: Long,
    positionInMillis: Long = 0,
    vararg images: String
  )

  fun addStateCallback(callback: StateCallback)
  fun removeStateCallback(callback: StateCallback)
}
