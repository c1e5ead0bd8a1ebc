/*
 * Receives the in-app media-button broadcast that RemoteControlReceiver re-sends, and passes its
 * key code and KeyEvent to the handler given at construction.
 */
package com.beltelio.presentation.features.videoplayer

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.view.KeyEvent

class MediaControlReceiver(
    private val mediaKeyHandler: (Int, KeyEvent) -> Unit,
) : BroadcastReceiver() {
    override fun onReceive(
        context: Context,
        intent: Intent,
    ) {
        // Exact, case-sensitive comparison of the action; any other action is ignored.
        if (RemoteControlReceiver.ACTION_MEDIA_BUTTON == intent.action) {
            val event = intent.getParcelableExtra<KeyEvent>(Intent.EXTRA_KEY_EVENT)
            mediaKeyHandler(event!!.keyCode, event)
        }
    }
}
