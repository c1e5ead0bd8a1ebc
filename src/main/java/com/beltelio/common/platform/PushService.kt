/*
 * Push messaging abstraction configured through setup, which takes a lambda with Config as
 * receiver. In one block, callers set verbosity, the Application, and the deep-link, token and
 * open-tracking callbacks. Users are then registered or unregistered, and in-app messages are
 * switched on or off.
 */
package com.beltelio.common.platform

import android.app.Application
import com.beltelio.common.models.User

interface PushService {
    interface Config {
        fun setVerbose(enable: Boolean)
        fun setApplication(application: Application)
        fun setDeepLinkHandler(handler: DeepLinkHandler)
        fun setPushTokenHandler(handler: PushTokenHandler)
        fun setPushTracker(tracker: PushTracker)
    }

    fun setup(configure: Config.() -> Unit)

    fun register(user: User)

    fun unregister(user: User)

    fun enableInAppMessages()

    fun disableInAppMessages()
}
