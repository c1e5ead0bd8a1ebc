/*
 * Contract for setting up notifications: setup takes a Config receiver lambda that sets the
 * application, the push token handler and verbosity, and register and unregister each take a User.
 */
package com.beltelio.common.platform

import android.app.Application
import com.beltelio.common.models.User

interface NotificationService {

    interface Config {
        fun setApplication(application: Application)
        fun setPushTokenHandler(handler: PushTokenHandler)
        fun setVerbose(enable: Boolean)
    }

    fun setup(configure: Config.() -> Unit)
    fun register(user: User)
    fun unregister(user: User)

    companion object {
        const val BELTELIO_CHANNEL_ID = "beltelio"
        const val DOWNLOAD_CHANNEL_ID = "beltelio_downloads"
    }
}
