/*
 * Keeps rating-prompt state in a private SharedPreferences file and answers whether the prompt's
 * thresholds have been reached. Chained setters put the event threshold and the show limit in
 * fields of this singleton, which are not persisted and reset on process start.
 * passSignificantEvent and ignoreSignificantEvent move a stored event counter, shownOnce raises a
 * stored show counter, and setDeactivateFor stores a flag. Callers then read isOverEventPass,
 * isBeenShownTooManyTimes and isDeactivateFor to decide whether to prompt.
 */
package com.beltelio.presentation.entities

import android.content.Context
import android.content.SharedPreferences
import kotlinx.datetime.Clock

object Rating {
    private const val PREF_LAUNCH_TIMES = "rate_launch_times"
    private const val PREF_EVENT_TIMES = "rate_event_times"
    private const val PREF_DEACTIVATE_FOR = "rate_deactivated_for"
    private const val PREF_RATE_FILE = "rate_file"
    private const val PREF_REMIND_INTERVAL = "rate_remind_interval"

    private var maxAmountOfTimeToBeShown = 3
    /**
     * With the default 0, isOverEventPass is true before any event is recorded; -1 turns that
     * check off.
     */
    private var eventsTimes = 0
    var isOnlyIfPremium = false

    private fun getPreferences(context: Context): SharedPreferences {
        return context.getSharedPreferences(PREF_RATE_FILE, Context.MODE_PRIVATE)
    }

    private fun getLaunchTimes(context: Context): Int {
        return getPreferences(context).getInt(PREF_LAUNCH_TIMES, 0)
    }

    private fun getEventTimes(context: Context): Int {
        return getPreferences(context).getInt(PREF_EVENT_TIMES, 0)
    }

    private fun setEventTimes(context: Context, eventTimes: Int) {
        editPrefs(context) { this.putInt(PREF_EVENT_TIMES, eventTimes) }
    }

    private fun editPrefs(context: Context, action: (SharedPreferences.Editor).() -> Unit) {
        with(getPreferences(context)) {
            with(this.edit()) {
                action()
                // apply updates the in-memory preferences at once and writes to disk later, so the
                // next getter already sees the new value.
                apply()
            }
        }
    }

    fun setEventsTimes(eventsTimes: Int): Rating {
        Rating.eventsTimes = eventsTimes
        return Rating
    }

    fun setMaxAmountOfTimeToBeShown(maxAmountOfTimeToBeShown: Int): Rating {
        Rating.maxAmountOfTimeToBeShown = maxAmountOfTimeToBeShown
        return Rating
    }

    /**
     * The stored timestamp changes only on a reset, so the week counts from the first event of a
     * run, not from the last one. For example, a count of 4 with a timestamp 8 days old becomes 1
     * with a new timestamp, while a timestamp 3 days old gives 5.
     */
    fun passSignificantEvent(context: Context, clock: Clock = Clock.System): Rating {
        var sigTimes = getEventTimes(context)
        val remindInterval =
            getPreferences(context).getLong(PREF_REMIND_INTERVAL, 0)
        val oneWeekInMs: Long = 604_800_000

        // Restart the count when there is none yet or the last reminder is older than a week
        if ((sigTimes > 0 && remindInterval < (clock.now()
                .toEpochMilliseconds()) - oneWeekInMs) || sigTimes == 0
        ) {
            editPrefs(context) {
                this.remove(PREF_REMIND_INTERVAL)
                this.putLong(PREF_REMIND_INTERVAL, clock.now().toEpochMilliseconds())
            }
            sigTimes = 1
        } else {
            sigTimes += 1
        }

        setEventTimes(context, sigTimes)
        return this
    }

    fun ignoreSignificantEvent(context: Context): Rating {
        var sigTimes = getEventTimes(context)
        // Keeps the counter from going below zero.
        if (sigTimes > 0) sigTimes -= 1
        setEventTimes(context, sigTimes)
        return this
    }


    fun shownOnce(context: Context): Rating {
        val launchTimes = getLaunchTimes(context) + 1
        editPrefs(context) { this.putInt(PREF_LAUNCH_TIMES, launchTimes) }
        return this
    }

    fun clearSettingsParam(context: Context): Rating {
        // Removes every key in the file, including the show count, the event count and the
        // deactivation flag.
        editPrefs(context) { this.clear() }
        return this
    }

    fun setDeactivateFor(context: Context): Rating {
        editPrefs(context) { this.putBoolean(PREF_DEACTIVATE_FOR, true) }
        return this
    }

    fun isDeactivateFor(context: Context): Boolean {
        return getPreferences(context).getBoolean(PREF_DEACTIVATE_FOR, false)
    }

    fun isOverEventPass(context: Context): Boolean {
        return eventsTimes != -1 && getEventTimes(context) >= eventsTimes
    }

    fun isBeenShownTooManyTimes(context: Context): Boolean {
        return getLaunchTimes(context) >= maxAmountOfTimeToBeShown
    }
}
