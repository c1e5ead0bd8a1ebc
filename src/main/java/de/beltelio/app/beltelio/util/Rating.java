/*
 * Decides when to ask the user for a store rating. A single lazily created instance holds
 * thresholds set through chained setters, and counters are stored through RatingSettings.
 * passSignificantEvent and ignoreSignificantEvent adjust the stored event count, which
 * isOverEventPass compares with eventsTimes. shownOnce raises the launch count that
 * isBeenShownTooManyTimes checks.
 */
package de.beltelio.app.beltelio.util;

import android.content.Context;

import de.beltelio.app.beltelio.util.helper.DateHelper;
import de.beltelio.app.beltelio.util.shared_preferences.RatingSettings;

public class Rating {

    /**
     * Chooses the store link and the rate-us text; it defaults to GOOGLE_PLAY.
     */
    private StoreType storeType = StoreType.GOOGLE_PLAY;

    /**
     * The stored event count at which a prompt becomes due; -1 turns the event check off.
     */
    private int eventsTimes;

    /**
     * Limit on the stored launch count; it defaults to 3.
     */
    private int maxAmountOfTimeToBeShown = 3;

    private boolean onlyIfPremium;

    private static Rating instance;


    private Rating() {
    }

    /**
     * Creates the single instance on first use, taking the class lock only when none exists yet.
     */
    public static Rating getInstance() {
        if (instance == null) {
            synchronized (Rating.class) {
                if (instance == null) {
                    instance = new Rating();
                }
            }
        }
        return instance;
    }

    public Rating setEventsTimes(int eventsTimes) {
        this.eventsTimes = eventsTimes;
        return this;
    }

    public Rating clearSettingsParam(Context context) {
        RatingSettings.clearSharedPreferences(context);
        return this;
    }

    public Rating setStoreType(StoreType storeType) {
        this.storeType = storeType;
        return this;
    }

    public boolean isOverEventPass(Context context) {
        // -1 means no event limit
        return (eventsTimes != -1 && RatingSettings.getEventTimes(context) >= eventsTimes);
    }

    public Rating setOnlyIfPremium(boolean onlyIfPremium) {
        this.onlyIfPremium = onlyIfPremium;
        return this;
    }

    public Rating setMaxAmountOfTimeToBeShown(int maxAmountOfTimeToBeShown) {
        this.maxAmountOfTimeToBeShown = maxAmountOfTimeToBeShown;
        return this;
    }

    public boolean isOnlyIfPremium() {
        return onlyIfPremium;
    }

    public Rating setDeactivateFor(Context context) {
        RatingSettings.setDeactivatedFor(context, true);
        return this;
    }

    public boolean isDeactivateFor(Context context) {
        return RatingSettings.isDeactivatedFor(context);
    }

    public StoreType getStoreType() {
        return storeType;
    }

    /**
     * Compares with the count that shownOnce increases, so after 3 calls to shownOnce, with the
     * default limit, this returns true.
     */
    public boolean isBeenShownTooManyTimes(Context context) {
        return RatingSettings.getLaunchTimes(context) >= maxAmountOfTimeToBeShown;
    }

    public Rating passSignificantEvent(Context context) {
        int eventTimes = RatingSettings.getEventTimes(context);
        // reset the counter if the last reminder is more than a week ago
        long remindInterval = RatingSettings.getRemindInterval(context);
        // A cutoff time seven days before today, not a duration.
        long weekInMillis = DateHelper.getTodayPlusDays(-7).getTime();
        // The && binds first. The count restarts at 1 with a new reminder time when it is 0, or
        // when it is positive and the last reminder is older than the cutoff. For example, a count
        // of 4 with a reminder 10 days old resets to 1, while a reminder 2 days old gives 5.
        if (eventTimes > 0 && remindInterval < weekInMillis || eventTimes == 0) {
            RatingSettings.setRemindInterval(context);
            eventTimes = 1;
        } else {
            eventTimes++;
        }
        RatingSettings.setEventTimes(context, eventTimes);
        return this;
    }

    public Rating ignoreSignificantEvent(Context context) {
        int eventTimes = RatingSettings.getEventTimes(context);
        // Decrements without going below zero, so a count of 0 stays 0.
        RatingSettings.setEventTimes(context, eventTimes > 0 ? eventTimes - 1 : eventTimes);
        return this;
    }

    public Rating shownOnce(Context context) {
        RatingSettings.setLaunchTimes(context, RatingSettings.getLaunchTimes(context)+1);
        return this;
    }
}
