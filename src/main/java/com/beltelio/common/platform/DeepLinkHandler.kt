/*
 * Callback that receives a deep-link URL string, registered through
 * PushService.Config.setDeepLinkHandler.
 */
package com.beltelio.common.platform

fun interface DeepLinkHandler {
    fun onReceived(url: String)
}
