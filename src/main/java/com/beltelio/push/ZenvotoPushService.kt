/*
 * Bridges the app's PushService to the Zenvoto SDK. setup runs the caller's block on one lazily
 * created ZenvotoConfig, starts the SDK with it, and registers in-app and push event handlers.
 * Those handlers later read the deep-link handler and tracker from that same config. register and
 * unregister set and clear the SDK contact.
 */
package com.beltelio.push

import com.beltelio.common.models.User
import com.beltelio.common.platform.PushService
import com.beltelio.common.platform.PushTracker
import com.beltelio.logger.Logger
import com.beltelio.push.zenvoto.BuildConfig
import com.zenvoto.Zenvoto

import org.json.JSONObject

/**
 * Implementation is using the Zenvoto SDK
 */
class ZenvotoPushService : PushService {

    /**
     * A build type whose name contains "release", in any letter case, counts as release.
     */
    private val isRelease = BuildConfig.BUILD_TYPE.contains("release", ignoreCase = true)
    private val defaultContactFieldId = if (isRelease) FIELD_USER_ID else FIELD_EMAIL
    /**
     * Created on first access and shared by setup, setPushToken and the event handlers, so they
     * all see what setup configured.
     */
    private val config: ZenvotoConfig by lazy {
        ZenvotoConfig()
    }

    private fun handleInAppMessage(payload: JSONObject) {
        // Events without a "path" carry no deep link and are skipped.
        if (!payload.has(KEY_URL)) return
        config.deeplinkHandler?.onReceived(payload.getString(KEY_URL))
    }

    private fun handlePushMessage(payload: JSONObject) {
        // The "u" string holds the notification JSON. Unparseable data or a missing beltelio_url
        // drops the message, with no deep link or open tracking.
        parse(payload.getString("u"))?.let { notificationData ->
            notificationData.toModel()?.let { notification ->
                val notificationUrl = notification.beltelioUrl ?: return@handlePushMessage
                // The deep link is delivered before open tracking, and either step is skipped if
                // its handler is unset.
                config.deeplinkHandler?.onReceived(notificationUrl)
                config.tracker?.onPushOpened(
                    PushTracker.TrackData(
                        notification.campaignId,
                        notification.utmCampaign,
                        notification.utmSource,
                        notification.utmMedium
                    )
                )
            }
        }
    }

    override fun disableInAppMessages() {
        Zenvoto.inApp.pause()
        Logger.d("Zenvoto in-app messages isPaused=${Zenvoto.inApp.isPaused()}")
    }

    override fun enableInAppMessages() {
        Zenvoto.inApp.resume()
        Logger.d("Zenvoto in-app messages isPaused=${Zenvoto.inApp.isPaused()}")
    }

    override fun register(user: User) {
        // Release builds send the user id under FIELD_USER_ID, and other builds send userName
        // under FIELD_EMAIL, so the value always matches the field picked above.
        val fieldString = if (isRelease) user.id.toString() else user.userName
        Zenvoto.setContact(defaultContactFieldId, fieldString)
    }

    /**
     * Called from ZenvotoMessagingService.onNewToken. Until setup provides a token handler, the
     * token goes nowhere.
     */
    fun setPushToken(token: String) {
        config.tokenHandler?.onNewToken(token)
    }

    override fun setup(configure: PushService.Config.() -> Unit) {
        // The block must call setApplication, or build() on the next line throws.
        configure(config)
        Zenvoto.setup(config.build())

        // The in-app event name is ignored, so any payload carrying "path" becomes a deep link.
        Zenvoto.inApp.setEventHandler { _, _, payload ->
            if (payload != null) handleInAppMessage(payload)
        }
        // Only "push:payload" events with a payload are handled, and all other notification events
        // are dropped.
        Zenvoto.push.setNotificationEventHandler { _, eventName, payload ->
            if (eventName == "push:payload" && payload != null) handlePushMessage(payload)
        }
        Logger.d("Zenvoto in-app messages isPaused=${Zenvoto.inApp.isPaused()}")
    }

    /**
     * Clears the SDK contact whichever user is passed.
     */
    override fun unregister(user: User) {
        Zenvoto.clearContact()
    }

    companion object {
        private const val FIELD_USER_ID = 10524
        private const val FIELD_EMAIL = 3
        private const val KEY_URL = "path"
    }
}

/**
 * Created once on first use and shared by the variants factory and ZenvotoMessagingService.
 */
val zenvotoService by lazy { ZenvotoPushService() }
