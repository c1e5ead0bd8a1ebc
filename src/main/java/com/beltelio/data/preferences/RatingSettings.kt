/*
 * Keeps the rating feature's counters and timestamps in one private SharedPreferences file. Each
 * getter reads the file afresh. Each setter opens an editor, writes one key and saves it in the
 * background with apply(). Keys that are not present read as 0 or false, so a zero install date
 * marks a first launch. Timestamps are wall-clock milliseconds taken when the setter is called.
 */
package com.beltelio.data.preferences

import android.content.Context
import android.content.SharedPreferences

/**
 * Rate feature Settings saver
 */
object RatingSettings {
    private const val PREF_RATE_FILE = "rate_file"
    private const val PREF_INSTALL_DATE = "rate_install_date"
    private const val PREF_LAUNCH_TIMES = "rate_launch_times"
    private const val PREF_EVENT_TIMES = "rate_event_times"
    private const val PREF_REMIND_INTERVAL = "rate_remind_interval"
    private const val PREF_DEACTIVATE_FOR = "rate_deactivated_for"

    /**
     * Removes every rating key, so isFirstLaunch returns true again until setInstallDate runs.
     */
    fun clearSharedPreferences(context: Context) {
        getPreferencesEditor(context).apply {
            clear()
            apply()
        }
    }

    fun getInstallDate(context: Context) = getPreferences(context).getLong(PREF_INSTALL_DATE, 0)

    fun getLaunchTimes(context: Context) = getPreferences(context).getInt(PREF_LAUNCH_TIMES, 0)

    fun getEventTimes(context: Context) = getPreferences(context).getInt(PREF_EVENT_TIMES, 0)

    fun getRemindInterval(context: Context) = getPreferences(context).getLong(PREF_REMIND_INTERVAL, 0)

    fun isDeactivatedFor(context: Context) = getPreferences(context).getBoolean(PREF_DEACTIVATE_FOR, false)

    fun isFirstLaunch(context: Context) = getInstallDate(context) == 0L

    fun setDeactivatedFor(context: Context, isDeactivated: Boolean) {
        getPreferencesEditor(context).apply {
            putBoolean(PREF_DEACTIVATE_FOR, isDeactivated)
            apply()
        }
    }

    fun setEventTimes(context: Context, value: Int) {
        getPreferencesEditor(context).apply {
            putInt(PREF_EVENT_TIMES, value)
            apply()
        }
    }

    /**
     * Stores the current time, not a value from the caller, and calling it again overwrites the
     * earlier date.
     */
    fun setInstallDate(context: Context) {
        getPreferencesEditor(context).apply {
            putLong(PREF_INSTALL_DATE, System.currentTimeMillis())
            apply()
        }
    }

    fun setLaunchTimes(context: Context, launchTimes: Int) {
        getPreferencesEditor(context).apply {
            putInt(PREF_LAUNCH_TIMES, launchTimes)
            apply()
        }
    }

    /**
     * Stores the current time in milliseconds under the remind-interval key, and getRemindInterval
     * returns 0 until this has run.
     */
    fun setRemindInterval(context: Context) {
        getPreferencesEditor(context).apply {
            remove(PREF_REMIND_INTERVAL)
            putLong(PREF_REMIND_INTERVAL, System.currentTimeMillis())
            apply()
        }
    }

    /**
     * MODE_PRIVATE limits the file to this app, and Android caches SharedPreferences by name, so
     * repeated calls reuse one instance.
     */
    private fun getPreferences(context: Context): SharedPreferences =
        context.getSharedPreferences(PREF_RATE_FILE, Context.MODE_PRIVATE)

    private fun getPreferencesEditor(context: Context): SharedPreferences.Editor = getPreferences(context).edit()
}
