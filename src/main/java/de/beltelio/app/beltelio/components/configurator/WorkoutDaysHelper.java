/*
 * Static helpers for choosing workout and rest weekdays. They turn rest-day indexes from a plan or
 * program into the complementary set of workout days. They pick a suggested rest-day schedule from
 * the current weekday and the number of workouts per week. They also put a TextView or Button into
 * an error state when a WorkoutDays selection has too many or too few days. The class keeps no
 * state; getRestDaysIndexesFromToday builds on getRestDaysFromToday, and getDaysIndexList and
 * getComplementOf convert between Day sets and index lists.
 */
package de.beltelio.app.beltelio.components.configurator;

import android.support.v4.content.ContextCompat;
import android.util.SparseArray;
import android.widget.Button;
import android.widget.TextView;

import de.beltelio.app.beltelio.R;
import de.beltelio.app.beltelio.ui.programs.Day;
import de.beltelio.app.beltelio.util.helper.DateHelper;

import beltelio.rest.dto.v1.plan.PlanV1Dto;
import beltelio.rest.dto.v1.program.ProgramV1Dto;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.EnumSet;
import java.util.List;

import static de.beltelio.app.beltelio.ui.programs.Day.FRIDAY;
import static de.beltelio.app.beltelio.ui.programs.Day.MONDAY;
import static de.beltelio.app.beltelio.ui.programs.Day.SATURDAY;
import static de.beltelio.app.beltelio.ui.programs.Day.SUNDAY;
import static de.beltelio.app.beltelio.ui.programs.Day.THURSDAY;
import static de.beltelio.app.beltelio.ui.programs.Day.TUESDAY;
import static de.beltelio.app.beltelio.ui.programs.Day.WEDNESDAY;

public class WorkoutDaysHelper {

    /**
     * Blocks instantiation, since every member is static.
     */
    private WorkoutDaysHelper() {
        // not used
    }

    /**
     * Returns true after showing an error and disabling the view, or false without touching the
     * view. The too-many check runs first, so if both checks were true, the rest-related message
     * wins. Nothing here re-enables the view or resets its colour, so the caller has to restore it
     * when the selection becomes valid.
     */
    public static boolean showStartButtonErrorMessage(TextView textView, WorkoutDays workoutDays) {

        int errorMessageRes = -1;

        if (workoutDays.hasTooManyDays()) {
            // Too many workout days means too little rest, which is why the message speaks of rest
            // rather than of workout days.
            errorMessageRes = R.string.error_not_enough_rest;

            textView.setText(errorMessageRes);
            textView.setEnabled(false);
            textView.setTextColor(ContextCompat.getColor(textView.getContext(), R.color.error_color));

            return true;
        } else if (workoutDays.hasNotEnoughDays()) {
            // The inverse case: too few workout days is reported as too much rest.
            errorMessageRes = R.string.error_too_much_rest;

            textView.setText(errorMessageRes);
            textView.setEnabled(false);
            textView.setTextColor(ContextCompat.getColor(textView.getContext(), R.color.error_color));

            return true;
        }

        return false;
    }

    /**
     * Same checks and message choice as the TextView variant. It also swaps the button background,
     * so a caller restoring the button must reset the background as well.
     */
    public static boolean showStartButtonErrorMessage(Button button, WorkoutDays workoutDays) {

        int errorMessageRes = -1;

        if (workoutDays.hasTooManyDays()) {
            errorMessageRes = R.string.error_not_enough_rest;

            button.setText(errorMessageRes);
            button.setEnabled(false);
            button.setTextColor(ContextCompat.getColor(button.getContext(), R.color.error_color));
            button.setBackgroundResource(R.color.programlist_background);

            return true;
        } else if (workoutDays.hasNotEnoughDays()) {
            errorMessageRes = R.string.error_too_much_rest;

            button.setText(errorMessageRes);
            button.setEnabled(false);
            button.setTextColor(ContextCompat.getColor(button.getContext(), R.color.error_color));
            button.setBackgroundResource(R.color.programlist_background);
            return true;
        }

        return false;
    }

    /**
     * A null plan yields the default workout days. Otherwise each rest-day index becomes a Day,
     * and every other weekday is returned as a workout day. Duplicate indexes collapse in the set,
     * so two distinct rest days always leave five workout days.
     */
    public static EnumSet<Day> getPlanWorkoutDays(PlanV1Dto plan) {
        if (null == plan) {
            return DateHelper.getDefaultWorkoutDays();
        }

        EnumSet<Day> restDays = EnumSet.noneOf(Day.class);
        for (Integer restDayIndex : plan.getPlanConfiguration().getRestDays()) {
            restDays.add(Day.getDayForIndex(restDayIndex));
        }
        return EnumSet.complementOf(restDays);
    }

    /**
     * Mirrors getPlanWorkoutDays but reads the program's optimal rest days. It falls back to the
     * defaults when either the program or its rest-day list is null.
     */
    public static EnumSet<Day> calculateWorkoutDays(ProgramV1Dto program) {
        EnumSet<Day> workoutDays;
        if (null == program || null == program.getOptimalRestDays()) {
            workoutDays = DateHelper.getDefaultWorkoutDays();
        } else {
            final EnumSet<Day> restDays = EnumSet.noneOf(Day.class);
            for (Integer restDay : program.getOptimalRestDays()) {
                restDays.add(Day.getDayForIndex(restDay));
            }

            workoutDays = EnumSet.complementOf(restDays);
        }
        return workoutDays;
    }

    /**
     * Returns the rest days of a program, or the complement of the default workout days
     * if the program has no optimal rest days.
     */
    public static EnumSet<Day> calculateRestDays(ProgramV1Dto program) {
        // Unlike calculateWorkoutDays, this does not check the program for null, so callers must
        // pass a non-null program. The fallback is the complement of the defaults, so this result
        // and calculateWorkoutDays' result always split the week between them.
        EnumSet<Day> restDays;
        if (null == program.getOptimalRestDays()) {
            restDays = EnumSet.complementOf(DateHelper.getDefaultWorkoutDays());
        } else {
            restDays = EnumSet.noneOf(Day.class);
            for (Integer restDay : program.getOptimalRestDays()) {
                restDays.add(Day.getDayForIndex(restDay));
            }
        }
        return restDays;
    }

    /**
     * Indexes come out in EnumSet iteration order, which is the declaration order of Day, not the
     * order of the schedule.
     */
    public static List<Integer> getRestDaysIndexesFromToday(int workoutsPerWeek) {
        EnumSet<Day> restDays = getRestDaysFromToday(workoutsPerWeek);
        List<Integer> restDaysKeys = new ArrayList<>();

        for (Day day : restDays) {
            restDaysKeys.add(day.getDayIndex());
        }

        return restDaysKeys;
    }


    /**
     * Gives a schedule of rest days depending on the current day.
     * Falls back to the schedule for two workouts per week if none exists for the given count.
     */
    public static EnumSet<Day> getRestDaysFromToday(int workoutsPerWeek) {

        // Calendar.DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday), so currentDay-1 selects entry
        // 0 for Sunday through entry 6 for Saturday in each list below.
        int currentDay = Calendar.getInstance().get(Calendar.DAY_OF_WEEK);

        // Maps workouts per week to seven rest-day sets, one per weekday starting on Sunday. Each
        // set holds 7 minus the workout count days: 5 for 2 workouts, down to 2 for 5 workouts.
        // The table is rebuilt on every call.
        SparseArray<Object> schedules = new SparseArray<>();
        List<EnumSet<Day>> schedule = new ArrayList<>();
        schedule.add(EnumSet.of(MONDAY, TUESDAY, THURSDAY, FRIDAY, SATURDAY));
        schedule.add(EnumSet.of(TUESDAY, WEDNESDAY, FRIDAY, SATURDAY, SUNDAY));
        schedule.add(EnumSet.of(MONDAY, WEDNESDAY, FRIDAY, SATURDAY, SUNDAY));
        schedule.add(EnumSet.of(MONDAY, TUESDAY, THURSDAY, SATURDAY, SUNDAY));
        schedule.add(EnumSet.of(TUESDAY, WEDNESDAY, FRIDAY, SATURDAY, SUNDAY));
        schedule.add(EnumSet.of(TUESDAY, WEDNESDAY, THURSDAY, SATURDAY, SUNDAY));
        schedule.add(EnumSet.of(MONDAY,WEDNESDAY, THURSDAY, FRIDAY, SUNDAY));
        schedules.put(2,schedule);

        schedule = new ArrayList<>();
        schedule.add(EnumSet.of(MONDAY, WEDNESDAY, FRIDAY, SATURDAY));
        schedule.add(EnumSet.of(WEDNESDAY, FRIDAY, SATURDAY, SUNDAY));
        schedule.add(EnumSet.of(WEDNESDAY, FRIDAY, SATURDAY, SUNDAY));
        schedule.add(EnumSet.of(TUESDAY,THURSDAY, SATURDAY, SUNDAY));
        schedule.add(EnumSet.of(WEDNESDAY, FRIDAY, SATURDAY, SUNDAY));
        schedule.add(EnumSet.of(TUESDAY,THURSDAY, SATURDAY, SUNDAY));
        schedule.add(EnumSet.of(TUESDAY,THURSDAY, FRIDAY, SUNDAY));
        schedules.put(3,schedule);

        schedule = new ArrayList<>();
        schedule.add(EnumSet.of(TUESDAY,FRIDAY, SATURDAY));
        schedule.add(EnumSet.of(WEDNESDAY, SATURDAY, SUNDAY));
        schedule.add(EnumSet.of(WEDNESDAY, SATURDAY, SUNDAY));
        schedule.add(EnumSet.of(TUESDAY,FRIDAY, SUNDAY));
        schedule.add(EnumSet.of(WEDNESDAY, SATURDAY, SUNDAY));
        schedule.add(EnumSet.of(WEDNESDAY, SATURDAY, SUNDAY));
        schedule.add(EnumSet.of(TUESDAY,FRIDAY, SUNDAY));
        schedules.put(4,schedule);

        schedule = new ArrayList<>();
        schedule.add(EnumSet.of(WEDNESDAY, SATURDAY));
        schedule.add(EnumSet.of(WEDNESDAY, SATURDAY));
        schedule.add(EnumSet.of(WEDNESDAY, SATURDAY));
        schedule.add(EnumSet.of(TUESDAY,FRIDAY));
        schedule.add(EnumSet.of(WEDNESDAY, SATURDAY));
        schedule.add(EnumSet.of(WEDNESDAY, SATURDAY));
        schedule.add(EnumSet.of(TUESDAY,FRIDAY));
        schedules.put(5,schedule);

        // Counts with no entry, such as 0, 1, 6 or 7, use the two-workout table. For example, 6 on
        // a Wednesday (DAY_OF_WEEK 4) returns entry 3 of that table: Monday, Tuesday, Thursday,
        // Saturday and Sunday as rest days.
        if(null == schedules.get(workoutsPerWeek)) {
            return ((List<EnumSet<Day>>)schedules.get(2)).get(currentDay-1);
        }

        // Example: 4 workouts on a Monday (DAY_OF_WEEK 2) selects entry 1, giving Wednesday,
        // Saturday and Sunday as rest days.
        return ((List<EnumSet<Day>>)schedules.get(workoutsPerWeek)).get(currentDay-1);
    }

    public static EnumSet<Day> getComplementOf(EnumSet<Day> days) {
        return EnumSet.complementOf(days);
    }

    public static List<Integer> getDaysIndexList(EnumSet<Day> days) {
        // Sized to the set up front; indexes follow Day declaration order.
        List<Integer> daysIndexes = new ArrayList<>(days.size());
        for (Day day : days) {
            daysIndexes.add(day.getDayIndex());
        }
        return daysIndexes;
    }
}
