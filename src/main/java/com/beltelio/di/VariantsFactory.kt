/*
 * Declares factory methods through which implementations supply the credential, remote-config,
 * push and tracking objects. The Context and FirebaseAnalytics those objects need are passed in by
 * the caller.
 */
package com.beltelio.di

import android.content.Context

import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.beltelio.common.platform.BeltelioCredentialManager
import com.beltelio.common.platform.PushService
import com.beltelio.presentation.features.tracking.Tracking

interface VariantsFactory {
    fun createCredentialManager(context: Context): BeltelioCredentialManager

    fun createFirebaseRemoteConfig(): FirebaseRemoteConfig

    fun createPushService(): PushService

    fun createTracking(firebaseAnalytics: FirebaseAnalytics): Tracking
}
