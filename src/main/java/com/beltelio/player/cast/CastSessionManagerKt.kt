/*
 * Adapts up to three lambdas into a CastSessionManager.StateCallback whose overrides forward each
 * call, including the disconnect position, to the matching lambda; omitted ones default to doing
 * nothing.
 */
@file:JvmName("CastSessionManagerKt")

package com.beltelio.player.cast

fun CastSessionStateCallback(
  onConnected: () -> Unit = {},
  onDisconnected: () -> Unit = {},
  onDisconnecting: (atPositionInMillis: Long) -> Unit = {}
) = object : CastSessionManager.StateCallback {
  override fun onConnected() {
    onConnected.invoke()
  }
  override fun onDisconnected() {
    onDisconnected.invoke()
  }
  override fun onDisconnecting(atPositionInMillis: Long) {
    onDisconnecting.invoke(atPositionInMillis)
  }
}
