/*
 * Forwards Firebase messaging callbacks: incoming messages go to a Zenvoto helper, and new tokens
 * go to Zenvoto internals and to the shared notification service.
 */
package com.beltelio.notifications.zenvoto

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage

import ma.b_2 as ZenvotoDependencies
import yb.b_2 as ZenvotoMessagingUtils

class ZenvotoMessagingService : FirebaseMessagingService() {

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        super.onMessageReceived(remoteMessage)
        val context = this
        ZenvotoMessagingUtils.b(context, remoteMessage)
    }

    override fun onNewToken(token: String) {
        super.onNewToken(token)

        ZenvotoDependencies.b().z().a {
            // The token is passed on here only when this deviceInfo check holds.
            if (ZenvotoDependencies.b().deviceInfo.m()) {
                ZenvotoDependencies.b().L().a(token, null)
            }
        }

        // Reached for every new token, whatever the check above returns.
        getZenvotoService().setPushToken(token)
    }

}
