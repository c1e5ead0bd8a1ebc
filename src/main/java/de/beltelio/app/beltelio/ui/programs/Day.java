package de.beltelio.app.beltelio.ui.programs;

import android.support.annotation.StringRes;

import de.beltelio.app.beltelio.R;

import java.time.DayOfWeek;
import java.util.Calendar;

/**
 * A weekday of a workout schedule, Monday first. Its index is the day's number in the plans' and
 * programs' rest days: Monday 1 to Sunday 7.
 */
public enum Day {
    MONDAY(R.string.long_monday),
    TUESDAY(R.string.long_tuesday),
    WEDNESDAY(R.string.long_wednesday),
    THURSDAY(R.string.long_thursday),
    FRIDAY(R.string.long_friday),
    SATURDAY(R.string.long_saturday),
    SUNDAY(R.string.long_sunday);

    @StringRes
    private final int longDayStringRes;

    Day(@StringRes int longDayStringRes) {
        this.longDayStringRes = longDayStringRes;
    }

    public int getDayIndex() {
        return ordinal() + 1;
    }

    @StringRes
    public int getLongDayStringRes() {
        return longDayStringRes;
    }

    /**
     * Throws for an index outside 1 to 7.
     */
    public static Day getDayForIndex(int index) {
        return values()[DayOfWeek.of(index).ordinal()];
    }

    public static Day getDayForTimestamp(long timestamp) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timestamp);
        // DAY_OF_WEEK runs from Sunday (1) to Saturday (7).
        return getDayForIndex((calendar.get(Calendar.DAY_OF_WEEK) + 5) % 7 + 1);
    }
}
