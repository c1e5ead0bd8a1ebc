/*
 * Collects the application, deep-link handler, token handler, tracker and verbose flag through the
 * PushService.Config setters. build() turns the application and logging flag into the SDK's own
 * config. The handler and tracker fields stay public because ZenvotoPushService reads them when
 * SDK events arrive.
 */
package com.beltelio.push

import android.app.Application

import com.beltelio.common.platform.DeepLinkHandler
import com.beltelio.common.platform.PushService
import com.beltelio.common.platform.PushTokenHandler
import com.beltelio.common.platform.PushTracker

class ZenvotoConfig : PushService.Config {
    private var app: Application? = null
    var deeplinkHandler: DeepLinkHandler? = null
    var tokenHandler: PushTokenHandler? = null
    var tracker: PushTracker? = null
    private var loggingEnabled: Boolean = false

    /**
     * Throws IllegalArgumentException if setApplication was never called. The handlers and tracker
     * are not passed to the SDK.
     */
    internal fun build() = com.zenvoto.config.ZenvotoConfig(
        application = app
            ?: throw IllegalArgumentException("Application is required for Zenvoto config"),
        applicationCode = "ZENVOTO_APPLICATION_CODE",
        enableVerboseConsoleLogging = loggingEnabled
    )

    override fun setApplication(application: Application) {
        this.app = application
    }

    override fun setDeepLinkHandler(handler: DeepLinkHandler) {
        this.deeplinkHandler = handler
    }

    override fun setPushTokenHandler(handler: PushTokenHandler) {
        this.tokenHandler = handler
    }

    override fun setPushTracker(pushTracker: PushTracker) {
        this.tracker = pushTracker
    }

    override fun setVerbose(enable: Boolean) {
        this.loggingEnabled = enable
    }
}
