package com.beltelio.push

import bc.c_2

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.beltelio.logger.Logger

import dg.b_2

class ZenvotoMessagingService : FirebaseMessagingService() {
    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        super.onMessageReceived(remoteMessage)
        // Handling failures are logged, not rethrown, so one bad message cannot crash the service.
        runCatching { b_2.b(this, remoteMessage) }
            .onFailure { Logger.e(it, "Zenvoto push message handling failed.") }
    }

    override fun onNewToken(token: String) {
        super.onNewToken(token)
        c_2.f().b(token)
        zenvotoService.setPushToken(token)
    }
}
