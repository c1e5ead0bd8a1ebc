/*
 * Wraps LocalBroadcastManager for in-process broadcasts identified only by an action string.
 * Senders build an Intent whose action is one of the constants below, optionally with extras, and
 * receivers register for exactly one action per call. Every method silently does nothing when the
 * context is null, so callers need no guard but also get no sign that nothing was sent or
 * registered.
 */
package de.beltelio.app.beltelio.util.helper;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;

public class LocalBroadcastHelper {

    /**
     * Action names used both when sending and when registering; sender and receiver must use the
     * same constant for the filter to match.
     */
    public static final String MENU_SHOULD_REFRESH = "MENU_SHOULD_REFRESH";
    public static final String REFRESH_TV_MENU = "REFRESH_TV_MENU";
    public static final String PLAN_HAS_SWAPPED = "PLAN_HAS_SWAPPED";
    public static final String REFRESH_RESOURCE_FRAGMENT = "REFRESH_RESOURCE_FRAGMENT";
    public static final String LOCAL_PLAN_REFRESHED = "LOCAL_PLAN_REFRESHED";
    public static final String SHOW_INACTIVE_ACTIVITY = "SHOW_INACTIVE_ACTIVITY";

    public static final String REFRESH_LOCAL_PLAN = "REFRESH_LOCAL_PLAN";
    public static final String SHOPPING_LIST_SYNC_DONE = "SHOPPING_LIST_SYNC_DONE";

    private LocalBroadcastHelper() {
    }

    public static void sendMessage(Context context, String val) {
        if (context == null) {
            return;
        }

        Intent intent = new Intent(val);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    public static void sendMessage(Context context, String val, Bundle bundle) {
        if (context == null) {
            return;
        }

        Intent intent = new Intent(val);
        // All bundle entries are copied into the intent's extras for receivers to read.
        intent.putExtras(bundle);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    public static void register(Context context, BroadcastReceiver receiver, String intentSep) {
        if (context == null) {
            return;
        }

        // The filter matches only this one action, so a receiver for several actions needs one
        // register call per action.
        LocalBroadcastManager.getInstance(context)
                .registerReceiver(receiver, getIntentFilter(intentSep));
    }

    public static void unregister(Context context, BroadcastReceiver receiver) {
        if (context == null || receiver == null) {
            return;
        }

        LocalBroadcastManager.getInstance(context).unregisterReceiver(receiver);
    }

    private static IntentFilter getIntentFilter(String action) {
        return new IntentFilter(action);
    }

}
