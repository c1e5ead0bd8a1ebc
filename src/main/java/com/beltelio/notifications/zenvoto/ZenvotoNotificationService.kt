/*
 * Adapts a push messaging backend to the app's NotificationService contract. setup runs the
 * caller's configuration block on a lazily created ZenvotoConfig and passes the built result to
 * c_2. register sends one contact field and value, both chosen by build type. setPushToken
 * forwards the token only when the config holds a token handler.
 */
package com.beltelio.notifications.zenvoto

import com.beltelio.common.models.User
import com.beltelio.common.platform.NotificationService

import v7.c_2

class ZenvotoNotificationService : NotificationService {

  private val isRelease = BuildConfig.BUILD_TYPE.contains("release", ignoreCase = true)
  /**
   * Release builds use field 10524 with the numeric user id, other builds use field 3 with the
   * user name, and register pairs these the same way.
   */
  private val defaultContactFieldId = if (isRelease) FIELD_USER_ID else FIELD_EMAIL

  private val config by lazy {
    ZenvotoConfig()
  }

  override fun setup(configure: NotificationService.Config.() -> Unit) {
    config.configure()
    c_2.l(config.build())
  }

  override fun register(user: User) {
    val id = if (isRelease) user.id.toString() else user.userName
    c_2.k(defaultContactFieldId, id)
  }

  override fun unregister(user: User) {
    c_2.d()
  }

  fun setPushToken(token: String) {
    config.tokenHandler?.onNewToken(token)
  }

  companion object {
    private const val FIELD_EMAIL = 3
    private const val FIELD_USER_ID = 10524
  }
}
