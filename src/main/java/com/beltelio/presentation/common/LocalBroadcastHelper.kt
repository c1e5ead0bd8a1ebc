/*
 * Sends and receives broadcasts inside this app process through LocalBroadcastManager, with each
 * call getting the shared instance for the context. Receivers are registered for one action name
 * and must be unregistered with the same receiver instance.
 */
package com.beltelio.presentation.common

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import androidx.localbroadcastmanager.content.LocalBroadcastManager

/**
 * Wrapper for [LocalBroadcastManager].
 */
object LocalBroadcastHelper {

    const val SHOW_INACTIVE_ACTIVITY = "SHOW_INACTIVE_ACTIVITY"

    /**
     * Register receiver.
     */
    fun register(context: Context, receiver: BroadcastReceiver, intentFilterName: String) {
        // The filter matches only this one action, so a receiver needs one register call for each
        // action.
        val filter = IntentFilter(intentFilterName)
        val localBroadcastManager = LocalBroadcastManager.getInstance(context)
        localBroadcastManager.registerReceiver(receiver, filter)
    }

    /**
     * Send message.
     */
    fun sendMessage(context: Context, action: String?) {
        val localBroadcastManager = LocalBroadcastManager.getInstance(context)
        val intent = Intent(action)
        localBroadcastManager.sendBroadcast(intent)
    }

    /**
     * Send message with args.
     */
    fun sendMessage(context: Context, action: String?, args: Bundle?) {
        val localBroadcastManager = LocalBroadcastManager.getInstance(context)
        val intent = Intent(action)
        // A null args sends the intent with no extras. Otherwise the bundle's entries are copied
        // into the intent.
        if (args != null) {
            intent.putExtras(args)
        }
        localBroadcastManager.sendBroadcast(intent)
    }

    /**
     * Unregister receiver.
     */
    fun unregister(context: Context, receiver: BroadcastReceiver) {
        val localBroadcastManager = LocalBroadcastManager.getInstance(context)
        localBroadcastManager.unregisterReceiver(receiver)
    }
}
