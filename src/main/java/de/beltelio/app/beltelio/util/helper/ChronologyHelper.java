/*
 * Classifies dates, days and weeks as past, present or future by comparing whole UTC days with
 * DateHelper.getNow through DateHelper.compare.
 */
package de.beltelio.app.beltelio.util.helper;

import beltelio.rest.dto.common.Chronology;
import beltelio.rest.dto.v1.plan.DayV1Dto;
import beltelio.rest.dto.v1.plan.WeekV1Dto;

import java.util.List;

public class ChronologyHelper {

    private ChronologyHelper() {
    }

    /**
     * The week's day list must not be empty, since its first and last entries are read by index. A
     * week whose first day is after today is FUTURE, and one whose last day is before today is
     * PAST. Any week that spans today is PRESENT.
     */
    public static Chronology getChronology(WeekV1Dto week) {
        List<DayV1Dto> days = week.getDays();
        DayV1Dto firstDayOfWeek = days.get(0);
        DayV1Dto lastDayOfWeek = days.get(days.size() - 1);
        Chronology firstDayOfWeekChronology = getChronology(firstDayOfWeek);
        Chronology lastDayOfWeekChronology = getChronology(lastDayOfWeek);
        if (firstDayOfWeekChronology == Chronology.FUTURE) {
            return Chronology.FUTURE;
        } else if (lastDayOfWeekChronology == Chronology.PAST) {
            return Chronology.PAST;
        } else {
            return Chronology.PRESENT;
        }
    }

    public static Chronology getChronology(DayV1Dto day) {
        return getChronology(day.getDate());
    }

    /**
     * The date is unboxed, so it must not be null. Any time on the same UTC day as now yields
     * PRESENT.
     */
    public static Chronology getChronology(Long date) {
        int compareResult = DateHelper.compare(date, DateHelper.getNow());
        if (compareResult < 0) {
            return Chronology.PAST;
        } else if (compareResult > 0) {
            return Chronology.FUTURE;
        } else {
            return Chronology.PRESENT;
        }
    }

    public static boolean isChronologyPast(Long date) {
        Chronology chronology = getChronology(date);
        return Chronology.PAST.equals(chronology);
    }
}
