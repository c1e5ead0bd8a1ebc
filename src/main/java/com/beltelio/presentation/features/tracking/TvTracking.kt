/*
 * Tracking variant built on Firebase Analytics that reports its platform as "tv".
 */
package com.beltelio.presentation.features.tracking

import com.google.firebase.analytics.FirebaseAnalytics

class TvTracking(firebaseAnalytics: FirebaseAnalytics) : Tracking(firebaseAnalytics) {
    override fun getPlatform() = "tv"
}
