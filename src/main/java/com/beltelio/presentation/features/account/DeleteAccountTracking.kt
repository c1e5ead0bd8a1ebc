/*
 * Sends fixed event names through the injected Tracking for account deletion and restoring; each
 * method makes one track call with no extra data.
 */
package com.beltelio.presentation.features.account

import com.beltelio.presentation.features.tracking.Tracking

class DeleteAccountTracking(private val tracking: Tracking) {
    fun trackAccountDeletion() {
        tracking.track(EVENT_ACCOUNT_DELETE)
    }

    fun trackAccountRestoring() {
        tracking.track(EVENT_RESTORE_ACCOUNT)
    }

    companion object {
        private const val EVENT_ACCOUNT_DELETE = "delete_account"
        private const val EVENT_RESTORE_ACCOUNT = "restore_account"
    }

}
