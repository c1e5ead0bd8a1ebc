/*
 * Firebase messaging service that forwards each received message to
 * ZenvotoMessagingServiceUtils.handleMessage and each new token to a posted RegisterTokenRunnable.
 */
package com.zenvoto.service

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.zenvoto.Zenvoto

class ZenvotoMessagingService : FirebaseMessagingService() {

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        super.onMessageReceived(remoteMessage)
        ZenvotoMessagingServiceUtils.handleMessage(this, remoteMessage)
    }

    /**
     * Passes the new push token on for registration.
     */
    override fun onNewToken(token: String) {
        super.onNewToken(token)
        // The push-sending check happens when coreHandler runs the runnable, not at the moment the
        // token arrives.
        Zenvoto.coreHandler.post(RegisterTokenRunnable(token))
    }
}
