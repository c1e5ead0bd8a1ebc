/*
 * Connects the notification SDK to NotificationService: setup applies the caller's settings to a
 * factory-made config and initializes the SDK with it, while register and unregister attach or
 * drop the contact.
 */
package com.beltelio.notifications.zenvoto

import c.a.ZenvotoSdk

import com.beltelio.common.models.User
import com.beltelio.common.platform.NotificationService

internal class ZenvotoService(private val factory: ZenvotoFactory) : NotificationService {

    /**
     * True when "release" appears anywhere in the build type, ignoring case; release builds
     * register by user id, others by user name.
     */
    private val isRelease = BuildConfig.BUILD_TYPE.contains("release", ignoreCase = true)

    override fun register(user: User) {
        ZenvotoSdk.registerContact(if (isRelease) user.id.toString() else user.userName)
    }

    override fun setup(configure: NotificationService.Config.() -> Unit) {
        factory.createConfig().apply(configure).build().also {
            ZenvotoSdk.initialize(it)
        }
    }

    override fun unregister(user: User) {
        ZenvotoSdk.unregisterContact()
    }
}
