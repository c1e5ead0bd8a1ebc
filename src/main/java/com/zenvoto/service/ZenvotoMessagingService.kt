package com.zenvoto.service

import c.a.l.p.b_2
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.i0

class ZenvotoMessagingService : FirebaseMessagingService() {

    override fun o(remoteMessage: i0) {
        super.o(remoteMessage)
        a.a(this, remoteMessage)
    }

    /**
     * Passes the new push token on for registration.
     */
    override fun q(token: String) {
        super.q(token)
        // Registration is wrapped in RegisterTokenRunnable, which sends the token only when its
        // device-info check passes.
        b_2.a().e().a(RegisterTokenRunnable(token))
    }
}
