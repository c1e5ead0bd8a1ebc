/*
 * Builds a StateCallback from lambdas, each defaulting to a no-op. Callers then pass only the
 * events they care about.
 */
package com.beltelio.cast

@Suppress("FunctionName")
fun CastSessionStateCallback(
    onConnected: () -> Unit = {},
    onDisconnected: () -> Unit = {},
    onDisconnecting: (Long) -> Unit = {},
): CastSessionManager.StateCallback = object : CastSessionManager.StateCallback {
    override fun onConnected() = onConnected.invoke()
    override fun onDisconnected() = onDisconnected.invoke()
    override fun onDisconnecting(atPositionInMillis: Long) = onDisconnecting.invoke(atPositionInMillis)
}
