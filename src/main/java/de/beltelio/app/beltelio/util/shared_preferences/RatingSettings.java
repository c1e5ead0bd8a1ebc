/*
 * Persists rating-prompt bookkeeping in the private "rate_file" preferences file: the install
 * time, launch and event counters, a reminder timestamp and a deactivation flag. Every method is
 * static and opens the file from the given Context on each call, and every setter writes with
 * apply. isFirstLaunch reads the install date, so it only reports a first launch until
 * setInstallDate has run. clearSharedPreferences puts the whole file back into that first-launch
 * state.
 */
package de.beltelio.app.beltelio.util.shared_preferences;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Date;

public class RatingSettings {
    private static final String PREF_DEACTIVATE_FOR = "rate_deactivated_for";
    private static final String PREF_INSTALL_DATE = "rate_install_date";
    private static final String PREF_LAUNCH_TIMES = "rate_launch_times";
    private static final String PREF_RATE_FILE = "rate_file";
    private static final String PREF_EVENT_TIMES = "rate_event_times";
    private static final String PREF_REMIND_INTERVAL = "rate_remind_interval";

    public static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences(PREF_RATE_FILE, Context.MODE_PRIVATE);
    }

    public static SharedPreferences.Editor getPreferencesEditor(Context context) {
        return getPreferences(context).edit();
    }

    /**
     * Stores the current time in epoch milliseconds, after which isFirstLaunch returns false.
     */
    public static void setInstallDate(Context context) {
        SharedPreferences.Editor editor = getPreferencesEditor(context);
        long currentTime = new Date().getTime();
        editor.putLong(PREF_INSTALL_DATE, currentTime);
        editor.apply();
    }

    public static long getInstallDate(Context context) {
        SharedPreferences preferences = getPreferences(context);
        return preferences.getLong(PREF_INSTALL_DATE, 0);
    }

    public static void setLaunchTimes(Context context, int launchTimes) {
        SharedPreferences.Editor editor = getPreferencesEditor(context);
        editor.putInt(PREF_LAUNCH_TIMES, launchTimes);
        editor.apply();
    }

    /**
     * Returns 0 until setLaunchTimes has stored a value. Nothing here increments the counter, so
     * callers read it, add to it and store it back.
     */
    public static int getLaunchTimes(Context context) {
        SharedPreferences preferences = getPreferences(context);
        return preferences.getInt(PREF_LAUNCH_TIMES, 0);
    }

    /**
     * Returns true only while no install date is stored (value 0), which is before setInstallDate
     * runs or after clearSharedPreferences.
     */
    public static boolean isFirstLaunch(Context context) {
        SharedPreferences prefs = getPreferences(context);
        long currentTime = prefs.getLong(PREF_INSTALL_DATE, 0);
        return currentTime == 0;
    }

    /**
     * Returns 0 when no count has been stored. As with the launch counter, callers do the
     * incrementing themselves through setEventTimes.
     */
    public static int getEventTimes(Context context) {
        SharedPreferences preferences = getPreferences(context);
        return preferences.getInt(PREF_EVENT_TIMES, 0);
    }

    public static void setEventTimes(Context context, int eventTimes) {
        SharedPreferences.Editor editor = getPreferencesEditor(context);
        editor.putInt(PREF_EVENT_TIMES, eventTimes);
        editor.apply();
    }

    /**
     * Returns the epoch-millisecond time saved by setRemindInterval, or 0 if none was saved.
     */
    public static long getRemindInterval(Context context) {
        SharedPreferences prefs = getPreferences(context);
        return prefs.getLong(PREF_REMIND_INTERVAL, 0);
    }

    /**
     * Stores the current time rather than a duration. The put in the same editor replaces the
     * earlier remove, so after apply the key holds the current time.
     */
    public static void setRemindInterval(Context context) {
        SharedPreferences.Editor editor = getPreferencesEditor(context);
        editor.remove(PREF_REMIND_INTERVAL);
        long currentTime = new Date().getTime();
        editor.putLong(PREF_REMIND_INTERVAL, currentTime);
        editor.apply();
    }

    /**
     * Removes every key in "rate_file", including the install date and the deactivation flag.
     */
    public static void clearSharedPreferences(Context context) {
        SharedPreferences.Editor editor = getPreferencesEditor(context);
        editor.clear();
        editor.apply();
    }

    public static void setDeactivatedFor(Context context, boolean disable) {
        SharedPreferences.Editor editor = getPreferencesEditor(context);
        editor.putBoolean(PREF_DEACTIVATE_FOR, disable);
        editor.apply();
    }

    public static boolean isDeactivatedFor(Context context) {
        SharedPreferences preferences = getPreferences(context);
        return preferences.getBoolean(PREF_DEACTIVATE_FOR, false);
    }
}
