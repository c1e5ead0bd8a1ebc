/*
 * Sends fixed event names through Tracking for two steps of password recovery.
 */
package com.beltelio.presentation.features.auth

import com.beltelio.presentation.features.tracking.Tracking

class AuthTracking(private val tracking: Tracking) {

    fun trackPasswordResetRequest() {
        tracking.track("password_recovery_request")
    }
    fun trackPasswordRecoverySent() {
        tracking.track("email_password_recovery_sent")
    }
}
