/*
 * Builds a PushServiceFactory whose service does nothing: setup never calls its configure
 * callback, and register, unregister and the in-app message switches have no effect.
 */
package com.beltelio.push

import com.beltelio.common.models.User
import com.beltelio.common.platform.PushService
import com.beltelio.common.platform.PushServiceFactory

@Suppress(
    "EmptyFunctionBlock",
)
fun createPushServiceFactory(): PushServiceFactory = PushServiceFactory {
    object : PushService {
        override fun setup(configure: (PushService.Config) -> Unit) {}
        override fun register(user: User) {}
        override fun unregister(user: User) {}
        override fun enableInAppMessages() {}
        override fun disableInAppMessages() {}
    }
}
