package com.beltelio.presentation.features.tracking

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

/**
 * Both arguments are nullable and ignored, so any broadcast is accepted.
 */
class ManyInstallTrackersReceiver : BroadcastReceiver() {

    // Intentionally does nothing with the received broadcast.
    override fun onReceive(context: Context?, intent: Intent?) {
    }
}
