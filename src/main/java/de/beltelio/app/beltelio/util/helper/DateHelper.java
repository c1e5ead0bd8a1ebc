/*
 * Shared date arithmetic, comparison and formatting. Day comparisons and day or week arithmetic
 * use UTC calendars. Current year, month and day, age, time-of-day checks and the text formatters
 * use the device's default time zone and locale. getNow is the source of "now" for comparisons,
 * and tests can pin it through TEST_TIMESTAMP.
 */
package de.beltelio.app.beltelio.util.helper;

import android.content.Context;
import android.support.annotation.VisibleForTesting;

import com.beltelio.presentation.app.App;
import de.beltelio.app.beltelio.R;
import de.beltelio.app.beltelio.ui.programs.Day;

import beltelio.rest.dto.common.Chronology;
import beltelio.rest.dto.v1.plan.DayV1Dto;
import beltelio.rest.dto.v1.plan.WeekV1Dto;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.EnumSet;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

public class DateHelper {
    /**
     * When set to zero or more, getNow returns this value instead of the clock. The default of -1
     * keeps the real clock.
     */
    @VisibleForTesting
    public static long TEST_TIMESTAMP = -1L;
    public static final SimpleDateFormat fullFormatter = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss", Locale.getDefault());
    public static final SimpleDateFormat dateFormatter = new SimpleDateFormat("dd.MM.yyyy", Locale.getDefault());
    private static final SimpleDateFormat weekdayFormat = new SimpleDateFormat("EE", Locale.getDefault());
    private static final SimpleDateFormat dayMonthFormat = new SimpleDateFormat("dd. MM.", Locale.getDefault());

    private DateHelper() {
    }

    public static int getCurrentYear() {
        return Calendar.getInstance().get(Calendar.YEAR);
    }

    public static int getCurrentMonth() {
        // Calendar months are zero-based, so January returns 0.
        return Calendar.getInstance().get(Calendar.MONTH);
    }

    public static int getCurrentDay() {
        return Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
    }

    /**
     * Clears the time fields in the calendar's own zone. Callers here pass UTC calendars, so the
     * result is midnight UTC.
     */
    private static void setTimeToMidnight(final Calendar calendar) {
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
    }

    /**
     * The month is zero-based, as in Calendar, which is the same numbering Android's DatePicker
     * reports.
     */
    public static Date getDateFromPicker(final int year, final int month, final int day) {
        Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        calendar.set(year, month, day, 0, 0, 0);
        return calendar.getTime();
    }

    /**
     * Moves the current UTC date back by the given number of years, then truncates it to midnight
     * UTC.
     */
    public static Date getTodayBeforeYears(final int years) {
        Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        calendar.add(Calendar.YEAR, -years);
        setTimeToMidnight(calendar);
        return calendar.getTime();
    }

    /**
     * Keeps the current time of day and only moves the date.
     */
    public static Date getTodayPlusDays(final int days) {
        return getDatePlusDays(new Date(), days, false);
    }

    public static Date getTodayPlusDays(final int days, final boolean setToMidnight) {
        return getDatePlusDays(new Date(), days, setToMidnight);
    }

    public static Date getDatePlusDays(final Date date, final int days, final boolean setToMidnight) {
        return getDatePlusDays(date.getTime(), days, setToMidnight);
    }

    public static Date getDatePlusDays(final Date date, final int days) {
        return getDatePlusDays(date.getTime(), days, false);
    }

    /**
     * With setToMidnight, the time is cleared before adding. For example, 15:40 UTC plus 1 day
     * gives 00:00 UTC the next day. Adding to DAY_OF_YEAR rolls over month and year boundaries,
     * and negative values go back.
     */
    public static Date getDatePlusDays(final long dateMillis, final int days, final boolean setToMidnight) {
        Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        calendar.setTimeInMillis(dateMillis);
        if (setToMidnight) {
            setTimeToMidnight(calendar);
        }
        calendar.add(Calendar.DAY_OF_YEAR, days);
        return calendar.getTime();
    }

    /**
     * Adds whole 7-day weeks in UTC and keeps the time of day.
     */
    public static Date getDatePlusWeeks(final Date date, final int weeks) {
        Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        calendar.setTime(date);
        calendar.add(Calendar.WEEK_OF_YEAR, weeks);
        return calendar.getTime();
    }

    public static long getNow() {
        return TEST_TIMESTAMP > -1 ? TEST_TIMESTAMP : Calendar.getInstance().getTimeInMillis();
    }

    /**
     * True when the date falls on the same UTC day as getNow.
     */
    public static boolean isToday(Long date) {
        return compare(date, getNow()) == 0;
    }

    /**
     * Builds "<prefix>WEEKDAY, dd. MM." using the locale's abbreviated weekday in upper case. The
     * prefix is the R.string.on text plus a space, and only when prefixOn is set.
     */
    public static String getDateString(final Context context, final Long date, final boolean prefixOn) {
        String weekday = weekdayFormat.format(date).toUpperCase();
        String dayMonth = dayMonthFormat.format(date);
        String prefix = (prefixOn ? String.format("%s ", context.getString(R.string.on)) : "");
        return String.format("%s%s, %s", prefix, weekday, dayMonth);
    }

    /**
     * Today is checked before tomorrow, and both words are lower-cased. prefixOn only affects the
     * fallback date string.
     */
    public static String getTodayTomorrowOrDateString(final Context context, final Long date, final boolean prefixOn) {
        int compareDates = compare(date, getNow());
        int compareTomorrow = compare(date, getTodayPlusDays(1).getTime());
        if (compareDates == 0) {
            return context.getString(R.string.today).toLowerCase();
        } else if (compareTomorrow == 0) {
            return context.getString(R.string.tomorrow).toLowerCase();
        } else {
            return getDateString(context, date, prefixOn);
        }
    }

    /**
     * Both timestamps are truncated to midnight UTC, so only the calendar day counts. For example,
     * 23:30 UTC and 00:10 UTC the next day give a negative result, while two times on the same UTC
     * day give 0.
     */
    public static int compare(final long date1, final long date2) {
        Calendar calendar1 = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        calendar1.setTimeInMillis(date1);
        setTimeToMidnight(calendar1);
        Calendar calendar2 = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        calendar2.setTimeInMillis(date2);
        setTimeToMidnight(calendar2);
        return calendar1.compareTo(calendar2);
    }

    /**
     * Without a birth date, the age defaults to 18. Otherwise the year difference drops by one
     * while this year's birthday is still ahead, checked by month and then by day. For example,
     * someone born in month 6 on day 10, checked in month 3 twenty-four calendar years later, is
     * 23.
     */
    public static int getAgeInYears(final Long dateOfBirth) {
        if (dateOfBirth == null) {
            return 18;
        }
        Calendar dateOfBirthCalendar = Calendar.getInstance();
        dateOfBirthCalendar.setTimeInMillis(dateOfBirth);
        Calendar nowCalendar = Calendar.getInstance();
        int age = nowCalendar.get(Calendar.YEAR) - dateOfBirthCalendar.get(Calendar.YEAR);
        if (dateOfBirthCalendar.get(Calendar.MONTH) > nowCalendar.get(Calendar.MONTH) || (dateOfBirthCalendar.get(Calendar.MONTH) == nowCalendar.get(Calendar.MONTH) && dateOfBirthCalendar.get(Calendar.DAY_OF_MONTH) > nowCalendar.get(Calendar.DAY_OF_MONTH))) {
            age--;
        }
        return age;
    }

    /**
     * Returns today at hour:00:00.000 in the default zone. Because Calendar is lenient by default,
     * hour 24 rolls over to midnight at the start of tomorrow.
     */
    private static Date getDateWithHourOfDay(final int hour) {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, hour);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTime();
    }

    /**
     * Only times on today's date can match. Both bounds are exclusive, so exactly 06:00 or 12:00
     * is not morning.
     */
    public static boolean isMorning(final Date dateTime) {
        Date start = getDateWithHourOfDay(6);
        Date end = getDateWithHourOfDay(12);
        return dateTime.after(start) && dateTime.before(end);
    }

    /**
     * The start is exclusive and the end inclusive: 18:00 exactly is not evening, but the midnight
     * that closes today is.
     */
    public static boolean isEvening(final Date dateTime) {
        Date start = getDateWithHourOfDay(18);
        Date end = getDateWithHourOfDay(24);
        return dateTime.after(start) && (dateTime.before(end) || (dateTime.compareTo(end) == 0));
    }

    /**
     * Compares calendar dates in the default zone and ignores the time of day.
     */
    public static boolean isDateDifferentThan(final Date dateOne, final Date dateTwo) {
        Calendar calendarOne = Calendar.getInstance();
        calendarOne.setTime(dateOne);
        Calendar calendarTwo = Calendar.getInstance();
        calendarTwo.setTime(dateTwo);
        return comparePlainDates(calendarOne, calendarTwo) != 0;
    }

    /**
     * Returns the difference of the first field that differs, checking year, then month, then day.
     * Only the sign matters for ordering; for example, the same year with months 3 and 5 gives -2.
     */
    private static int comparePlainDates(final Calendar calendar1, final Calendar calendar2) {
        if (calendar1.get(Calendar.YEAR) != calendar2.get(Calendar.YEAR)) {
            return calendar1.get(Calendar.YEAR) - calendar2.get(Calendar.YEAR);
        } else if (calendar1.get(Calendar.MONTH) != calendar2.get(Calendar.MONTH)) {
            return calendar1.get(Calendar.MONTH) - calendar2.get(Calendar.MONTH);
        } else {
            return calendar1.get(Calendar.DATE) - calendar2.get(Calendar.DATE);
        }
    }

    /**
     * Gives the same result as ChronologyHelper.getChronology for the week.
     */
    public static Chronology getChronology(WeekV1Dto week) {
        return ChronologyHelper.getChronology(week);
    }

    public static Chronology getChronology(DayV1Dto day) {
        return ChronologyHelper.getChronology(day.getDate());
    }

    public static Chronology getChronology(Long date) {
        return ChronologyHelper.getChronology(date);
    }

    /**
     * Picks a four-day pattern that always contains today. If today is Monday, Wednesday, Friday
     * or Sunday, those four days are returned. Any other day yields Monday, Tuesday, Thursday and
     * Saturday.
     */
    public static EnumSet<Day> getDefaultWorkoutDays() {
        EnumSet<Day> defaultWorkoutDays;
        Day currentDay = Day.getDayForTimestamp(DateHelper.getNow());

        switch (currentDay) {
            case MONDAY:
            case WEDNESDAY:
            case FRIDAY:
            case SUNDAY:
                defaultWorkoutDays = EnumSet.of(Day.MONDAY, Day.WEDNESDAY, Day.FRIDAY, Day.SUNDAY);
                break;
            default:
                defaultWorkoutDays = EnumSet.of(Day.MONDAY, Day.TUESDAY, Day.THURSDAY, Day.SATURDAY);
        }

        return defaultWorkoutDays;
    }

    /**
     * Splits the seconds into whole hours and leftover whole minutes, and drops any remaining
     * seconds. For example, 3725 gives 1 hour and 2 minutes, joined by the localized "and". An
     * exact hour such as 3600 shows only the hours. Under an hour, minutes are always shown, so 30
     * seconds reads as 0 minutes.
     */
    public static StringBuilder getCompletedDuration(long durationInSeconds) {
        Context context = App.getContext();
        int hours = (int) TimeUnit.SECONDS.toHours(durationInSeconds);
        long minutesInSeconds = durationInSeconds - TimeUnit.HOURS.toSeconds(hours);
        int minutes = (int) TimeUnit.SECONDS.toMinutes(minutesInSeconds);
        String space = String.format(" %s ", context.getString(R.string.and));
        StringBuilder durationStringBuilder = new StringBuilder();
        if (hours != 0) {
            durationStringBuilder.append(context.getResources().getQuantityString(R.plurals.hours, hours, hours));
            if (minutes != 0) {
                durationStringBuilder.append(space);
            }
        }
        if (hours == 0 || minutes != 0) {
            durationStringBuilder.append(context.getResources().getQuantityString(R.plurals.minutes, minutes, minutes));
        }
        return durationStringBuilder;
    }

    /**
     * Returns the lower-cased "today" or "yesterday" string for the current or previous UTC day.
     * Any other day is formatted as dd.MM.yyyy in the default zone.
     */
    public static String formatForNutrition(long timestamp) {
        int compareToday = DateHelper.compare(timestamp, DateHelper.getNow());
        int compareYesterday = DateHelper.compare(timestamp, DateHelper.getTodayPlusDays(-1).getTime());
        Context context = App.getContext();
        if (compareToday == 0) {
            return context.getString(R.string.today).toLowerCase();
        } else if (compareYesterday == 0) {
            return context.getString(R.string.yesterday).toLowerCase();
        } else {
            return DateHelper.dateFormatter.format(new Date(timestamp));
        }
    }
}
