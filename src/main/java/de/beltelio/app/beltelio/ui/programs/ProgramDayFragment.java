package de.beltelio.app.beltelio.ui.programs;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.StateListDrawable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ToggleButton;

import de.beltelio.app.beltelio.components.configurator.WorkoutDays;
import de.beltelio.app.beltelio.ui.base.NetworkCallFragment;

/**
 * Base of the screens that pick workout days with seven weekday toggles, Monday first. A subclass
 * holds the days and reacts to a toggled day.
 */
public abstract class ProgramDayFragment<CONTROLLER> extends NetworkCallFragment<CONTROLLER> {

    ToggleButton[] dayToggles;

    LinearLayout[] layoutRowsDays;

    protected abstract void toggleWorkoutDay(Day day);

    protected abstract WorkoutDays getWorkoutDays();

    /**
     * Checks the toggles of the workout days; a checked day shows the accent colour, the others
     * the dark one.
     */
    protected void setupWorkoutDays(int accentColor, int darkColor) {
        for (int i = 0; i < dayToggles.length; i++) {
            StateListDrawable background = new StateListDrawable();
            background.addState(new int[]{android.R.attr.state_checked}, new ColorDrawable(accentColor));
            background.addState(new int[]{}, new ColorDrawable(darkColor));
            dayToggles[i].setBackground(background);
            dayToggles[i].setChecked(getWorkoutDays().isWorkoutOn(Day.values()[i]));
        }
    }

    protected void hideWorkoutDaysSelection() {
        for (LinearLayout row : layoutRowsDays) {
            if (row != null) {
                row.setVisibility(View.GONE);
            }
        }
    }

    public void onDaysClick(ToggleButton toggle) {
        for (int i = 0; i < dayToggles.length; i++) {
            if (dayToggles[i] == toggle) {
                toggleWorkoutDay(Day.values()[i]);
            }
        }
    }
}
