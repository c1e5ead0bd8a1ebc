/*
 * Configures the push service with the application and three callbacks. Opened pushes are reported
 * to tracking, deep-link URLs from pushes go to the deep-link use case, and new push tokens are
 * forwarded to tracking along with the application as context. Nothing is tracked or opened here
 * directly; the work happens later, whenever the push service calls these handlers.
 */
package com.beltelio.domain.usecases.push

import android.app.Application
import com.beltelio.common.platform.PushService
import com.beltelio.common.platform.PushTracker
import com.beltelio.common.usecases.push.SetupPushNotificationsUseCase
import com.beltelio.common.usecases.system.OpenDeepLinkUseCase
import com.beltelio.presentation.features.tracking.Tracking

class SetupPushNotificationsUseCaseImpl(
    val application: Application,
    val pushService: PushService,
    val tracking: Tracking,
    val openDeepLinkUseCase: OpenDeepLinkUseCase
) : SetupPushNotificationsUseCase {

    /**
     * Copies the campaign id and the three UTM values from the tracker data into the tracking
     * call.
     */
    private fun trackPushOpened(trackData: PushTracker.TrackData) {
        tracking.pushOpen(
            campaignId = trackData.campaignId,
            utmCampaign = trackData.utmCampaign,
            utmSource = trackData.utmSource,
            utmMedium = trackData.utmMedium
        )
    }

    override operator fun invoke() {
        pushService.setup {
            setApplication(this@SetupPushNotificationsUseCaseImpl.application)
            setPushTracker { trackData -> trackPushOpened(trackData = trackData) }
            setDeepLinkHandler { url -> openDeepLinkUseCase.invoke(deepLinkUrl = url) }
            setPushTokenHandler { token ->
                tracking.setPushToken(token = token, context = this@SetupPushNotificationsUseCaseImpl.application)
            }
        }
    }

}
