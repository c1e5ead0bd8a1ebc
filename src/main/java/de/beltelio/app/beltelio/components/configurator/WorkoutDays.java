/*
 * Serializable set of chosen workout days that starts empty, can be toggled day by day and is
 * checked against a range of one to six days.
 */
package de.beltelio.app.beltelio.components.configurator;

import de.beltelio.app.beltelio.ui.programs.Day;

import java.io.Serializable;
import java.util.EnumSet;

public class WorkoutDays implements Serializable {
    private EnumSet<Day> days = EnumSet.noneOf(Day.class);

    private WorkoutDays() {
    }

    public static WorkoutDays newInstance() {
        return new WorkoutDays();
    }

    public boolean isWorkoutOn(Day day) {
        return days.contains(day);
    }

    /**
     * Zero days count as too few and all seven as too many.
     */
    public boolean hasNotEnoughDays() {
        return days.size() < 1;
    }

    public boolean hasTooManyDays() {
        return days.size() > 6;
    }

    public void toggleWorkoutDay(Day day) {
        if (days.contains(day)) {
            days.remove(day);
        } else {
            days.add(day);
        }
    }

    /**
     * Keeps the caller's set itself, so later toggles change that set too.
     */
    public void setDays(EnumSet<Day> days) {
        this.days = days;
    }

    public int getCount() {
        return days.size();
    }

    public EnumSet<Day> getDays() {
        return days;
    }
}
