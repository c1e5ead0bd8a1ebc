/*
 * Catches the system media-button broadcast and re-sends it under an app-specific action. The new
 * broadcast is limited to this app's package and carries over every extra, including the key
 * event, so MediaControlReceiver can handle it. A null intent or a null action is ignored.
 */
package com.beltelio.presentation.features.videoplayer

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

class RemoteControlReceiver : BroadcastReceiver() {
    override fun onReceive(
        context: Context?,
        intent: Intent?,
    ) {
        val action = intent?.action
        // The action is compared case-insensitively, unlike the exact check in
        // MediaControlReceiver.
        if (action != null && action.equals(Intent.ACTION_MEDIA_BUTTON, ignoreCase = true)) {
            val i = Intent(ACTION_MEDIA_BUTTON)
            // setPackage limits delivery of the re-sent broadcast to receivers in this app's
            // package.
            i.setPackage(context?.getPackageName())
            // Copying all extras carries EXTRA_KEY_EVENT over to the new intent.
            intent?.extras?.let {
                i.putExtras(it)
            }
            context?.sendBroadcast(i)
        }
    }

    companion object {
        const val ACTION_MEDIA_BUTTON = "de.beltelio.app.beltelio.ACTION_MEDIA_BUTTON"
    }
}
