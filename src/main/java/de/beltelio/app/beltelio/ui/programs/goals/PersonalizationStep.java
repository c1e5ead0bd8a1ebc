/*
 * Defines one page of a plan personalization flow: a title and description, navigation flags, an
 * optional list of items, an error flag and a way to write its choices into a plan configuration
 * builder. The item list is saved to and restored from a Bundle under a key built from the
 * concrete class's simple name. Restoring from an existing plan is left to each subclass. Item
 * changes reach the list through a PersonalizationStepChangedListener, which also supplies the
 * context, the program and the default workout days.
 */
package de.beltelio.app.beltelio.ui.programs.goals;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;

import de.beltelio.app.beltelio.R;
import de.beltelio.app.beltelio.com.network.BeltelioCallBuilder;
import de.beltelio.app.beltelio.ui.programs.Day;

import beltelio.rest.dto.v1.plan.PlanConfigurationV1Dto;
import beltelio.rest.dto.v1.program.ProgramV1Dto;

import java.io.Serializable;
import java.util.EnumSet;
import java.util.List;

import retrofit2.Call;

public abstract class PersonalizationStep<T> implements Serializable {

    /**
     * Joined with getClass().getSimpleName(), e.g. "bundle_items_PersonalizationLevelStep", so
     * steps of different classes use separate keys while two steps of the same class would share
     * one.
     */
    private static final String BUNDLE_ITEMS = "bundle_items_";

    private final PersonalizationStepChangedListener listener;
    private List<T> items;
    private boolean error = false;

    public PersonalizationStep(PersonalizationStepChangedListener listener) {
        this.listener = listener;
    }

    public abstract int getTitle();

    public abstract int getDescription();

    public abstract boolean enableGoBack();

    public abstract boolean enableGoForward();

    public abstract boolean canGoBack();

    public abstract boolean canGoForward();

    public abstract void onRestoreInstanceState(PlanConfigurationV1Dto planConfiguration);

    public abstract void discard();

    public abstract PlanConfigurationV1Dto.Builder apply(PlanConfigurationV1Dto.Builder planConfigurationBuilder);

    public abstract Call fetchItemsCall();

    public abstract BeltelioCallBuilder getRequest(PersonalizationCallback callback);

    @StringRes
    public int getErrorStringRes() {
        return R.string.error_an_error_occured;
    }

    public boolean shouldExpand() {
        return true;
    }

    protected void setError(boolean error) {
        this.error = error;
    }

    public boolean isError() {
        return this.error;
    }

    public void onSaveInstanceState(Bundle outState) {
        // A null list is stored as null; a non-null list must be Serializable for the cast to
        // hold.
        outState.putSerializable(BUNDLE_ITEMS + getClass().getSimpleName(), (Serializable) getItems());
    }

    public void onRestoreInstanceState(Bundle savedInstanceState) {
        // A missing key restores null, which callers such as the fragment treat as "no items yet".
        setItems((List<T>) savedInstanceState.getSerializable(BUNDLE_ITEMS + getClass().getSimpleName()));
    }

    void notifyItemChanged(int position) {
        // The listener is nullable; without one, change notices are dropped.
        if (getListener() != null) {
            getListener().notifyItemChanged(position);
        }
    }

    void notifyItemsChanged() {
        if (getListener() != null) {
            // Refreshes the whole list, e.g. positions 0 to 4 for five items; getItems() must be
            // non-null when a listener is present.
            getListener().notifyItemRangeChanged(0, getItems().size());
        }
    }

    public boolean shouldDryRun() {
        return true;
    }

    public List<T> getItems() {
        return items;
    }

    public void setItems(List<T> items) {
        this.items = items;
    }

    @Nullable
    public PersonalizationStepChangedListener getListener() {
        return listener;
    }

    /**
     * Lets a caller obtain the four step kinds, with the concrete step type chosen by T.
     */
    public interface PersonalizationStepProvider<T extends PersonalizationStep> {
        T getPersonalizationGoalStep();

        T getPersonalizationLevelStep();

        T getPersonalizationDayStep();

        T getPersonalizationDurationStep();
    }

    public interface PersonalizationStepChangedListener {

        boolean isAllowedToContinue();

        void onStepChanged(PersonalizationStep step);

        void notifyItemChanged(int position);

        void notifyItemRangeChanged(int position, int itemCount);

        EnumSet<Day> getDefaultWorkoutDays();

        ProgramV1Dto getProgram();

        Context getContext();

    }

    public interface PersonalizationCallback {
        void onFailure();
        void onResponseSuccess();
    }

}
