/*
 * Callback that receives each new push token string, registered through
 * PushService.Config.setPushTokenHandler.
 */
package com.beltelio.common.platform

fun interface PushTokenHandler {
    fun onNewToken(token: String)
}
