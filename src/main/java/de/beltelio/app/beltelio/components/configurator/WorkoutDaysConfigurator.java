/*
 * Tracks a chosen set of workout days, checks that between one and six are chosen, and puts an
 * error on a start button when not; two static helpers derive workout or rest days from a
 * program's optimal rest day indices. Because Button extends TextView, the declared type of the
 * argument chooses which showStartButtonErrorMessage overload runs.
 */
package de.beltelio.app.beltelio.components.configurator;

import android.support.v4.content.ContextCompat;
import android.widget.Button;
import android.widget.TextView;

import de.beltelio.app.beltelio.R;
import de.beltelio.app.beltelio.ui.programs.Day;
import de.beltelio.app.beltelio.util.helper.DateHelper;

import beltelio.rest.dto.v1.program.ProgramV1Dto;

import java.io.Serializable;
import java.util.EnumSet;

public class WorkoutDaysConfigurator implements Serializable {
    /**
     * Starts empty, so hasNotEnoughDays is true until a day is toggled on.
     */
    protected EnumSet<Day> workoutDays = EnumSet.noneOf(Day.class);

    public boolean isWorkoutOn(Day day) {
        return workoutDays.contains(day);
    }

    public boolean hasNotEnoughDays() {
        return workoutDays.size() < 1;
    }

    public boolean hasTooManyDays() {
        return workoutDays.size() > 6;
    }

    public void toggleWorkoutDay(Day day) {
        if (workoutDays.contains(day)) {
            workoutDays.remove(day);
        } else {
            workoutDays.add(day);
        }
    }

    /**
     * Seven days show the not-enough-rest text and zero days the too-much-rest text, with the
     * button disabled and coloured as an error; a valid count returns false and leaves the button
     * as it is, so restoring it is up to the caller.
     */
    public boolean showStartButtonErrorMessage(TextView startButton) {
        if (hasTooManyDays()) {
            startButton.setText(R.string.error_not_enough_rest);
            startButton.setEnabled(false);
            startButton.setTextColor(ContextCompat.getColor(startButton.getContext(), R.color.error_color));
        } else if (hasNotEnoughDays()) {
            startButton.setText(R.string.error_too_much_rest);
            startButton.setEnabled(false);
            startButton.setTextColor(ContextCompat.getColor(startButton.getContext(), R.color.error_color));
        } else {
            return false;
        }
        return true;
    }

    public boolean showStartButtonErrorMessage(Button startButton) {
        if (hasTooManyDays()) {
            startButton.setText(R.string.error_not_enough_rest);
            startButton.setEnabled(false);
            startButton.setTextColor(ContextCompat.getColor(startButton.getContext(), R.color.error_color));
            // The Button form also swaps the background to the list background colour.
            startButton.setBackgroundResource(R.color.programlist_background);
        } else if (hasNotEnoughDays()) {
            startButton.setText(R.string.error_too_much_rest);
            startButton.setEnabled(false);
            startButton.setTextColor(ContextCompat.getColor(startButton.getContext(), R.color.error_color));
            startButton.setBackgroundResource(R.color.programlist_background);
        } else {
            return false;
        }
        return true;
    }

    /**
     * Workout days are every day not listed as a rest day; e.g. rest indices mapping to Saturday
     * and Sunday leave the five weekdays. A null program or rest list falls back to the default
     * workout days.
     */
    public static EnumSet<Day> calculateWorkoutDays(ProgramV1Dto program) {
        if (program != null && program.getOptimalRestDays() != null) {
            EnumSet<Day> restDays = EnumSet.noneOf(Day.class);
            for (Integer day : program.getOptimalRestDays()) {
                restDays.add(Day.getDayForIndex(day));
            }
            return EnumSet.complementOf(restDays);
        } else {
            return DateHelper.getDefaultWorkoutDays();
        }
    }

    public static EnumSet<Day> calculateRestDays(ProgramV1Dto program) {
        EnumSet<Day> restDays;
        // The program must not be null here, unlike in calculateWorkoutDays; with no rest list the
        // rest days are the complement of the default workout days.
        if (program.getOptimalRestDays() == null) {
            restDays = EnumSet.complementOf(DateHelper.getDefaultWorkoutDays());
        } else {
            restDays = EnumSet.noneOf(Day.class);
            for (Integer day : program.getOptimalRestDays()) {
                restDays.add(Day.getDayForIndex(day));
            }
        }
        return restDays;
    }

    public EnumSet<Day> getWorkoutDays() {
        return workoutDays;
    }
}
