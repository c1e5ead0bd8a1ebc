/*
 * Receives Firebase messages and tokens. Each message goes to the Zenvoto SDK helper, and any
 * exception it throws is caught and logged rather than escaping the service.
 */
package com.beltelio.push

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.beltelio.logger.Logger
import com.zenvoto.Zenvoto
import com.zenvoto.service.ZenvotoMessagingServiceUtils

class ZenvotoMessagingService : FirebaseMessagingService() {
    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        super.onMessageReceived(remoteMessage)
        runCatching { ZenvotoMessagingServiceUtils.handleMessage(this, remoteMessage) }
            .onFailure { Logger.e(it, "Zenvoto push message handling failed.") }
    }

    override fun onNewToken(token: String) {
        super.onNewToken(token)
        Zenvoto.push.setPushToken(token)
        // Also hands the token to the shared service, which passes it to the configured
        // PushTokenHandler if one is set.
        zenvotoService.setPushToken(token)
    }
}
