/*
 * Holds the rest-day selection for the personalization flow, with workout days always derived as
 * the complement of restDays. The starting selection comes from the listener's default workout
 * days and is copied into backupDays so that discard can return to it. The step makes no network
 * request. It allows forward only with between 1 and 6 workout days, and it writes the rest days
 * into the plan configuration as day indices.
 */
package de.beltelio.app.beltelio.ui.programs.goals;

import android.os.Bundle;
import android.support.annotation.StringRes;

import de.beltelio.app.beltelio.R;
import de.beltelio.app.beltelio.com.network.BeltelioCallBuilder;
import de.beltelio.app.beltelio.ui.programs.Day;

import beltelio.rest.dto.v1.plan.PlanConfigurationV1Dto;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.EnumSet;
import java.util.List;

import retrofit2.Call;

@SuppressWarnings("unchecked")
public class PersonalizationDayStep extends PersonalizationStep<Day> {

    /**
     * Read and changed directly by the rows of PersonalizationDayMobileStep; every complementOf
     * call here needs it non-null.
     */
    protected EnumSet<Day> restDays = EnumSet.noneOf(Day.class);
    private EnumSet<Day> backupDays = EnumSet.noneOf(Day.class);
    private static final String BUNDLE_REST_DAYS = "bundle_rest_days";

    PersonalizationDayStep(PersonalizationStep.PersonalizationStepChangedListener listener) {
        super(listener);
        // Every Day value is an item, so the list shows all days whatever the current selection.
        setItems(new ArrayList<>(Arrays.asList(Day.values())));

        EnumSet<Day> workoutDays = listener.getDefaultWorkoutDays();

        if (workoutDays != null) {
            this.setRestDays(EnumSet.complementOf(workoutDays));
        } else {
            this.setRestDays(EnumSet.allOf(Day.class));
        }
    }

    @Override
    public boolean canGoForward() {
        EnumSet<Day> workoutDays = EnumSet.complementOf(restDays);

        // Needs both the listener's consent and 1 to 6 workout days; the same bounds choose the
        // message in getErrorStringRes and the row error flag in the mobile step.
        return getListener().isAllowedToContinue() && workoutDays.size() <= 6 && workoutDays.size() >= 1;
    }

    @Override
    public boolean canGoBack() {
        return true;
    }

    @Override
    public boolean shouldDryRun() {
        return false;
    }

    @StringRes
    @Override
    public int getErrorStringRes() {
        EnumSet<Day> workoutDays = EnumSet.complementOf(restDays);
        if (workoutDays.size() > 6) {
            return R.string.max_wo_days;
        } else if (workoutDays.size() < 1) {
            return R.string.min_wo_days;
        }

        // Within range, the base step's message is used.
        return super.getErrorStringRes();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putSerializable(BUNDLE_REST_DAYS, restDays);
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        restDays = (EnumSet<Day>) savedInstanceState.getSerializable(BUNDLE_REST_DAYS);
    }

    @Override
    public void onRestoreInstanceState(PlanConfigurationV1Dto planConfigurationV1Dto) {
        // Starts from an empty set, so a plan whose rest-day list is null restores as no rest days
        // at all.
        EnumSet<Day> rest = EnumSet.noneOf(Day.class);

        if (planConfigurationV1Dto.getRestDays() != null) {
            for (Integer restDay : planConfigurationV1Dto.getRestDays()) {
                rest.add(Day.getDayForIndex(restDay));
            }
        }

        this.restDays = rest;
    }

    @Override
    public boolean enableGoBack() {
        return true;
    }

    @Override
    public boolean enableGoForward() {
        return true;
    }

    @Override
    public BeltelioCallBuilder getRequest(PersonalizationStep.PersonalizationCallback listener) {
        return null;
    }

    @Override
    public Call fetchItemsCall() {
        return null;
    }

    @Override
    public void discard() {
        // Copies the backup so that later edits to restDays leave the saved starting selection
        // unchanged.
        restDays = EnumSet.copyOf(backupDays);
        setError(false);
    }

    @Override
    public PlanConfigurationV1Dto.Builder apply(PlanConfigurationV1Dto.Builder planConfigurationV1DtoBuilder) {
        List<Integer> dayIndices = new ArrayList<>(restDays.size());

        // EnumSet iterates in Day declaration order, so the indices come out in that order.
        for (Day it : restDays) {
            dayIndices.add(it.getDayIndex());
        }

        return planConfigurationV1DtoBuilder.withRestDays(dayIndices);
    }

    /**
     * backupDays receives a copy of the set, and discard restores from backupDays.
     */
    public void setRestDays(EnumSet<Day> restDays) {
        this.restDays = restDays;
        this.backupDays = EnumSet.copyOf(restDays);
    }

    @Override
    public int getDescription() {
        return R.string.personalization_step_day_description;
    }

    @Override
    public boolean shouldExpand() {
        return false;
    }

    @Override
    public int getTitle() {
        return R.string.personalization_step_day_title;
    }
}
