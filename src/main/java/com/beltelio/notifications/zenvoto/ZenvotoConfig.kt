/*
 * Collects notification settings through the NotificationService.Config setters and turns them
 * into the Zenvoto SDK config. setApplication must be called before build, which throws
 * IllegalArgumentException otherwise. Logging is off unless setVerbose enables it.
 */
package com.beltelio.notifications.zenvoto

import android.app.Application

import com.beltelio.common.platform.NotificationService
import com.beltelio.common.platform.PushTokenHandler
import com.zenvoto.config.ZenvotoConfig as ZenvotoSdkConfig

class ZenvotoConfig : NotificationService.Config {
    private var app: Application? = null
    private var loggingEnabled: Boolean = false
    var tokenHandler: PushTokenHandler? = null

    /**
     * The token handler is not passed into the built SDK config; it stays on this object for
     * callers to read.
     */
    internal fun build(): ZenvotoSdkConfig = ZenvotoSdkConfig(
        application = app ?: throw IllegalArgumentException("Application is required for Zenvoto config"),
        applicationCode = "ZENVOTO_APPLICATION_CODE",
        loggingEnabled = loggingEnabled
    )

    override fun setApplication(application: Application) {
        this@ZenvotoConfig.app = application
    }

    override fun setPushTokenHandler(handler: PushTokenHandler) {
        this@ZenvotoConfig.tokenHandler = handler
    }

    override fun setVerbose(enable: Boolean) {
        this@ZenvotoConfig.loggingEnabled = enable
    }
}
