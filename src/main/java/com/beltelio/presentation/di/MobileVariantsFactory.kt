/*
 * Supplies the mobile implementations behind VariantsFactory: credential manager, push service,
 * analytics tracking and remote config. The credential and tracking methods build a new object on
 * each call around the given Context or FirebaseAnalytics.
 */
package com.beltelio.presentation.di

import android.content.Context
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.beltelio.common.platform.BeltelioCredentialManager
import com.beltelio.common.platform.PushService
import com.beltelio.di.VariantsFactory
import com.beltelio.presentation.features.auth.MobileCredentialManager
import com.beltelio.presentation.features.tracking.MobileTracking
import com.beltelio.presentation.features.tracking.Tracking
import com.beltelio.push.zenvotoService

class MobileVariantsFactory : VariantsFactory {
    override fun createCredentialManager(context: Context): BeltelioCredentialManager =
        MobileCredentialManager(context)

    /**
     * Hands back the existing zenvotoService rather than constructing one.
     */
    override fun createPushService(): PushService = zenvotoService

    override fun createTracking(firebaseAnalytics: FirebaseAnalytics): Tracking {
        return MobileTracking(firebaseAnalytics)
    }

    /**
     * getInstance returns the default Firebase app's singleton, so repeated calls give the same
     * config object.
     */
    override fun createFirebaseRemoteConfig(): FirebaseRemoteConfig =
            FirebaseRemoteConfig.getInstance()
}
