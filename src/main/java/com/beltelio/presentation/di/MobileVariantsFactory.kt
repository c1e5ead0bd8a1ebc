package com.beltelio.presentation.di

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.beltelio.common.platform.NotificationService
import com.beltelio.di.Injection
import com.beltelio.notifications.zenvoto.ZenvotoFactory
import com.beltelio.presentation.features.tracking.MobileTracking
import com.beltelio.presentation.features.tracking.Tracking

class MobileVariantsFactory : Injection.VariantsFactory {
    override fun createNotificationService(): NotificationService {
        return ZenvotoFactory().createService()
    }

    override fun createTracking(): Tracking {
        return MobileTracking()
    }

    /**
     * Returns the default Firebase app's shared instance, so all callers read the same config.
     */
    override fun createFirebaseRemoteConfig(): FirebaseRemoteConfig =
            FirebaseRemoteConfig.getInstance()
}
